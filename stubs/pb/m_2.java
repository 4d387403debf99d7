// Stand-in for Fetch2's FetchListener under its minified name; called on the main thread.
package pb;

import java.util.List;

public interface m_2 {
    void a(c_2 download, long etaInMilliSeconds, long downloadedBytesPerSecond); // onProgress

    void b(c_2 download, List<? extends zb.b_2> downloadBlocks, int totalBlocks); // onStarted

    void c(c_2 download, zb.b_2 downloadBlock, int totalBlocks); // onDownloadBlockUpdated

    void d(c_2 download, f_2 error, Throwable throwable); // onError

    void j(c_2 download); // onPaused

    void k(c_2 download); // onResumed

    void l(c_2 download); // onCancelled

    void p(c_2 download); // onRemoved

    void q(c_2 download); // onWaitingNetwork

    void s(c_2 download); // onDeleted

    void t(c_2 download); // onAdded

    void w(c_2 download, boolean waitingOnNetwork); // onQueued

    void x(c_2 download); // onCompleted
}
