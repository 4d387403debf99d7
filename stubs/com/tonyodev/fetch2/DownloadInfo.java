// Stand-in for Fetch2's DownloadInfo: one download's state; listeners get copies.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

public class DownloadInfo implements Download, Cloneable {
    final Request request;
    final long created = System.currentTimeMillis();
    volatile Status status = Status.NONE;
    volatile long downloaded;
    volatile long total = -1;
    Error error = Error.NONE;
    long[] done; // bytes done in each part of the file; null until the size is known
    boolean ranged; // whether the server sends byte ranges, so parts can be fetched and resumed
    volatile int token; // bumped at each start and stop; a worker holding an older token stops
    int attempts;
    long reportedAt;
    long reportedBytes;

    DownloadInfo(Request request) {
        this.request = request;
    }

    DownloadInfo copy() {
        try {
            return (DownloadInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getId() { return request.getId(); }

    public String getUrl() { return request.url; }

    public String getFile() { return request.file; }

    public Status getStatus() { return status; }

    public long getDownloaded() { return downloaded; }

    public long getTotal() { return total; }

    public int getProgress() {
        return status == Status.COMPLETED ? 100 : total < 1 ? -1 : (int) (downloaded * 100 / total);
    }

    public Extras getExtras() { return request.extras; }

    public long getCreated() { return created; }

    @Override
    public String toString() {
        return "Download(id=" + getId() + ", url=" + getUrl() + ", file=" + getFile() + ", status=" + status + ", " + downloaded + "/" + total + ")";
    }
}
