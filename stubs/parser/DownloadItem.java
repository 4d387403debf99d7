// Fetch2's Download under the name parser.DownloadItem the app uses.
package parser;

public interface DownloadItem extends com.tonyodev.fetch2.Download {
}
