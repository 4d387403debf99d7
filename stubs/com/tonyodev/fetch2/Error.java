// Stand-in for Fetch2's Error; the app's listener sees it as the minified pb.f_2.
package com.tonyodev.fetch2;

public enum Error implements pb.f_2 {
    NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL
}
