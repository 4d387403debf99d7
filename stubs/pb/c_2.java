// Stand-in for Fetch2's Download under its minified name (DownloadInfo implements it).
package pb;

public interface c_2 extends parser.DownloadItem {
}
