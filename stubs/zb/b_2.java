// Stand-in for Fetch2's DownloadBlock under its minified name (a type in the listener's signatures only).
package zb;

public interface b_2 {
}
