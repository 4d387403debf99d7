// Stand-in for Fetch2's Download, with the members the app calls.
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
}
