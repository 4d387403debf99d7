// Fetch2's Extras under the name metadata.DownloadMetadata the app uses (com.tonyodev.fetch2core.Extras implements it).
package metadata;

public interface DownloadMetadata {
    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);
}
