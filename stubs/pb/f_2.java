// Stand-in for Fetch2's Error under the minified name the app's listener uses.
package pb;

public enum f_2 {
    NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL
}
