// Stand-in for Fetch2's Extras: string values kept with a download, read back typed (also under the names zb.e_2 and
// metadata.DownloadMetadata, which it implements).
package com.tonyodev.fetch2core;

import java.util.HashMap;
import java.util.Map;

public class Extras implements zb.e_2, metadata.DownloadMetadata {
    private final Map<String, String> map;

    public Extras(Map<String, String> map) {
        this.map = new HashMap<>(map);
    }

    public String getString(String key, String defaultValue) {
        String value = map.get(key);
        return value == null ? defaultValue : value;
    }

    public int getInt(String key, int defaultValue) {
        String value = map.get(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = map.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public String f(String key, String defaultValue) { return getString(key, defaultValue); }

    public int b(String key, int defaultValue) { return getInt(key, defaultValue); }

    public boolean a(String key, boolean defaultValue) { return getBoolean(key, defaultValue); }
}
