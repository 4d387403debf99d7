// Stand-in for Fetch2's Request: what to download (url), where to (file), its group and extras.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Request {
    final String url;
    final String file;
    final Map<String, String> headers = new HashMap<>();
    int groupId;
    Extras extras = new Extras(Collections.<String, String>emptyMap());

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /** Fetch's id: one download per url and file. */
    public int getId() {
        return url.hashCode() * 31 + file.hashCode();
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }
}
