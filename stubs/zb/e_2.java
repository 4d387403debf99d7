// Stand-in for Fetch2's Extras under its minified name (com.tonyodev.fetch2core.Extras implements it).
package zb;

public interface e_2 {
    String f(String key, String defaultValue); // getString

    int b(String key, int defaultValue); // getInt

    boolean a(String key, boolean defaultValue); // getBoolean
}
