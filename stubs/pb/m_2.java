// Stand-in for Fetch2's FetchListener under its minified name; called on the main thread.
package pb;

import java.util.List;

public interface m_2 {
    /** onProgress */
    void a(c_2 download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    /** onStarted */
    void b(c_2 download, List<? extends zb.b_2> downloadBlocks, int totalBlocks);

    /** onDownloadBlockUpdated */
    void c(c_2 download, zb.b_2 downloadBlock, int totalBlocks);

    /** onError */
    void d(c_2 download, f_2 error, Throwable throwable);

    /** onPaused */
    void j(c_2 download);

    /** onResumed */
    void k(c_2 download);

    /** onCancelled */
    void l(c_2 download);

    /** onRemoved */
    void p(c_2 download);

    /** onWaitingNetwork */
    void q(c_2 download);

    /** onDeleted */
    void s(c_2 download);

    /** onAdded */
    void t(c_2 download);

    /** onQueued */
    void w(c_2 download, boolean waitingOnNetwork);

    /** onCompleted */
    void x(c_2 download);
}
