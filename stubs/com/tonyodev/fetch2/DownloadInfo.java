// Stand-in for Fetch2's DownloadInfo: one download's state; listeners get copies.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

public class DownloadInfo implements pb.c_2, Cloneable {
    final Request request;
    volatile Status status = Status.NONE;
    volatile long downloaded;
    volatile long total = -1;
    Error error = Error.NONE;
    /** Bytes done in each part of the file; null until the size is known. */
    long[] done;
    /** Whether the server sends byte ranges, so parts can be fetched and resumed. */
    boolean ranged;
    /** Bumped at each start and stop; a worker holding an older token stops. */
    volatile int token;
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

    @Override
    public int getId() {
        return request.getId();
    }

    @Override
    public String getUrl() {
        return request.url;
    }

    @Override
    public String getFile() {
        return request.file;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public long getDownloaded() {
        return downloaded;
    }

    @Override
    public long getTotal() {
        return total;
    }

    @Override
    public int getProgress() {
        if (status == Status.COMPLETED) {
            return 100;
        }
        return total < 1 ? -1 : (int) (downloaded * 100 / total);
    }

    @Override
    public Extras getExtras() {
        return request.extras;
    }

    @Override
    public String toString() {
        return "DownloadInfo(id=" + getId() + ", url=" + getUrl() + ", file=" + getFile() + ", status=" + status
                + ", downloaded=" + downloaded + ", total=" + total + ")";
    }
}
