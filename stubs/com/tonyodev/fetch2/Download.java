// Stand-in for Fetch2's Download, with the members the app calls under their real and minified names.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

public interface Download {
    int getId();

    String getUrl();

    String getFile();

    Status getStatus();

    long getDownloaded();

    long getTotal();

    int getProgress(); // percent done, -1 while the size is unknown

    Extras getExtras();

    long getCreated(); // when it was enqueued, in ms

    default int l() { return getId(); }

    default Status k() { return getStatus(); }

    default int D() { return getProgress(); }

    default zb.e_2 L() { return getExtras(); }

    default String J() { return getUrl(); }

    default String U() { return getFile(); }
}
