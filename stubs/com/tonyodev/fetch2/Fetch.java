// Stand-in for Fetch2's Fetch: a small download manager. Requests are downloaded over HTTP on worker threads
// (in parallel byte ranges where the server and downloader allow), listeners are told on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.*;
import java.util.concurrent.*;

public class Fetch {
    /** The downloads of this process, kept across instances as Fetch keeps them in its database. */
    private static final Map<Integer, DownloadInfo> downloads = new LinkedHashMap<>();
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final FetchConfiguration config;
    private int running;

    public static class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    private interface Event {
        void send(FetchListener listener, DownloadInfo download);
    }

    private Fetch(FetchConfiguration config) {
        this.config = config;
        if (config.autoStart) {
            schedule();
        }
    }

    /**
     * Always false here; the library's instance reports true once it is closed.
     */
    public boolean isClosed() { return false; }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * func2 is never called here, while the library reports enqueue errors through it; an entry
     * already queued or downloading is kept as it is, and func is posted either way.
     */
    public Fetch enqueue(final Request request, final Func<Request> func, Func<Error> func2) {
        synchronized (downloads) {
            DownloadInfo d = downloads.get(request.getId());
            if (d == null || (d.status != Status.QUEUED && d.status != Status.DOWNLOADING)) {
                d = new DownloadInfo(request);
                d.status = Status.QUEUED;
                downloads.put(d.getId(), d);
                fire(d, (l, s) -> l.onAdded(s));
                // The second argument is always false, as nothing here waits for a network.
                fire(d, (l, s) -> l.onQueued(s, false));
            }
        }
        schedule();
        if (func != null) {
            main.post(() -> func.call(request));
        }
        return this;
    }

    public Fetch getDownloadsInGroup(int groupId, final Func<List<Download>> func) {
        final List<Download> list = new ArrayList<>();
        synchronized (downloads) {
            for (DownloadInfo d : downloads.values()) {
                if (d.request.groupId == groupId) {
                    list.add(d.copy());
                }
            }
        }
        main.post(() -> func.call(list));
        return this;
    }

    public Fetch pause(int id) {
        return change(id, EnumSet.of(Status.QUEUED, Status.DOWNLOADING), Status.PAUSED, (l, s) -> l.onPaused(s));
    }

    public Fetch resume(int id) {
        return change(id, EnumSet.of(Status.PAUSED), Status.QUEUED, (l, s) -> l.onResumed(s));
    }

    public Fetch cancel(int id) {
        return change(id, EnumSet.of(Status.QUEUED, Status.DOWNLOADING, Status.PAUSED), Status.CANCELLED, (l, s) -> l.onCancelled(s));
    }

    public Fetch retry(int id) {
        return change(id, EnumSet.of(Status.FAILED, Status.CANCELLED), Status.QUEUED, (l, s) -> l.onQueued(s, false));
    }

    /** Forgets the download; its file stays. */
    public Fetch remove(int id) {
        return change(id, EnumSet.allOf(Status.class), Status.REMOVED, (l, s) -> l.onRemoved(s));
    }

    /** Forgets the download and deletes its file. */
    public Fetch delete(int id) {
        return change(id, EnumSet.allOf(Status.class), Status.DELETED, (l, s) -> l.onDeleted(s));
    }

    public Fetch removeAllWithStatus(Status status) {
        List<DownloadInfo> all;
        synchronized (downloads) {
            all = new ArrayList<>(downloads.values());
        }
        for (DownloadInfo d : all) {
            if (d.status == status) {
                remove(d.getId());
            }
        }
        return this;
    }

    private Fetch change(int id, EnumSet<Status> from, Status to, Event event) {
        synchronized (downloads) {
            DownloadInfo d = downloads.get(id);
            if (d == null || !from.contains(d.status)) {
                return this;
            }
            d.status = to;
            d.token++;
            if (to == Status.QUEUED) {
                d.attempts = 0;
            } else if (to == Status.REMOVED || to == Status.DELETED) {
                downloads.remove(id);
                if (to == Status.DELETED) {
                    new File(d.getFile()).delete();
                }
            }
            fire(d, event);
        }
        schedule();
        return this;
    }

    /** Starts queued downloads, oldest first, up to the concurrent limit. */
    private void schedule() {
        // Order is the map's insertion order, which a replaced entry keeps under its old key;
        // there is no priority or network check here, unlike the library, which orders by priority
        // and waits for the allowed network.
        synchronized (downloads) {
            for (final DownloadInfo d : downloads.values()) {
                if (running >= config.concurrentLimit) {
                    return;
                }
                if (d.status == Status.QUEUED) {
                    running++;
                    d.status = Status.DOWNLOADING;
                    final int token = ++d.token;
                    pool.execute(() -> run(d, token));
                }
            }
        }
    }

    private void run(DownloadInfo d, int token) {
        Throwable failure = null;
        try {
            d.error = Error.NONE;
            if (d.done == null || !d.ranged) {
                probe(d);
            }
            File parent = new File(d.getFile()).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            final int parts = d.done.length;
            d.reportedAt = System.nanoTime() / 1000000;
            d.reportedBytes = d.downloaded;
            // The block list is always empty here; the library passes the download's blocks.
            fire(d, (l, s) -> l.onStarted(s, Collections.<DownloadBlock>emptyList(), parts));
            List<Future<?>> others = new ArrayList<>();
            for (int i = 1; i < parts; i++) {
                final int part = i;
                others.add(pool.submit(() -> {
                    part(d, part, token);
                    return null;
                }));
            }
            part(d, 0, token);
            for (Future<?> other : others) {
                other.get();
            }
            if (d.token == token && d.total > 0 && d.downloaded < d.total) {
                throw new IOException("Connection closed after " + d.downloaded + " of " + d.total + " bytes");
            }
        } catch (ExecutionException e) {
            failure = e.getCause();
        } catch (Throwable e) {
            failure = e;
        }
        synchronized (downloads) {
            running--;
            if (d.token == token) {
                if (failure == null) {
                    d.status = Status.COMPLETED;
                    fire(d, (l, s) -> l.onCompleted(s));
                } else if (d.attempts++ < config.retries) {
                    d.status = Status.QUEUED;
                    fire(d, (l, s) -> l.onQueued(s, false));
                } else {
                    d.status = Status.FAILED;
                    if (d.error == Error.NONE) {
                        d.error = Error.UNKNOWN;
                    }
                    final Throwable throwable = failure;
                    fire(d, (l, s) -> l.onError(s, s.error, throwable));
                }
            }
        }
        schedule();
    }

    /** Asks for the first byte: learns the size and whether ranges work, then splits the file into parts. */
    private void probe(DownloadInfo d) throws IOException {
        HttpURLConnection connection = open(d, 0, 0);
        boolean partial = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        String range = connection.getHeaderField("Content-Range");
        String length = connection.getHeaderField("Content-Length");
        connection.disconnect();
        d.ranged = partial && range != null && range.matches(".*/\\d+\\s*");
        if (d.ranged) {
            d.total = Long.parseLong(range.substring(range.indexOf('/') + 1).trim());
        } else {
            d.total = partial || length == null ? -1 : Long.parseLong(length.trim());
        }
        int parts = 1;
        Downloader.ServerRequest request = new Downloader.ServerRequest(d.getUrl(), d.request.headers);
        if (d.ranged && d.total > 0 && config.downloader.getRequestFileDownloaderType(request, EnumSet.allOf(Downloader.FileDownloaderType.class)) == Downloader.FileDownloaderType.PARALLEL) {
            Integer count = config.downloader.getFileSlicingCount(request, d.total);
            parts = (int) Math.min(d.total, count == null ? 4 : Math.max(1, count));
        }
        synchronized (downloads) {
            d.done = new long[parts];
            d.downloaded = 0;
        }
    }

    /**
     * Downloads one part of the file (the whole file when ranges do not work) until it ends or the token changes.
     * Writes and counts under the lock, so a stopped worker never writes after a new one has read the counts.
     */
    private void part(DownloadInfo d, int part, int token) throws IOException {
        long start;
        long end;
        synchronized (downloads) {
            start = d.total * part / d.done.length + d.done[part];
            end = d.total * (part + 1) / d.done.length - 1;
        }
        if (d.ranged && start > end) {
            return;
        }
        HttpURLConnection connection = open(d, d.ranged ? start : -1, end);
        try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(d.getFile(), "rw")) {
            if (!d.ranged) {
                out.setLength(0);
            }
            out.seek(d.ranged ? start : 0);
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                synchronized (downloads) {
                    if (d.token != token) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    d.done[part] += read;
                    d.downloaded += read;
                    progress(d);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(DownloadInfo d, long from, long to) throws IOException {
        Map<String, String> headers = new HashMap<>(d.request.headers);
        if (from >= 0) {
            headers.put("Range", "bytes=" + from + "-" + to);
        }
        HttpURLConnection connection = config.downloader.execute(new Downloader.ServerRequest(d.getUrl(), headers));
        int code = connection.getResponseCode();
        if (code >= 400) {
            connection.disconnect();
            d.error = Error.REQUEST_NOT_SUCCESSFUL;
            throw new IOException("HTTP " + code + " for " + d.getUrl());
        }
        return connection;
    }

    /** Reports progress (eta, bytes per second) at most once per progress interval. */
    private void progress(DownloadInfo d) {
        long now = System.nanoTime() / 1000000;
        if (now - d.reportedAt < config.progressInterval) {
            return;
        }
        final long speed = (d.downloaded - d.reportedBytes) * 1000 / Math.max(1, now - d.reportedAt);
        final long eta = d.total > 0 && speed > 0 ? (d.total - d.downloaded) * 1000 / speed : -1;
        d.reportedAt = now;
        d.reportedBytes = d.downloaded;
        fire(d, (l, s) -> l.onProgress(s, eta, speed));
    }

    /** Tells the notification manager and the listeners, on the main thread, about a copy of the download as it is now. */
    private void fire(DownloadInfo d, final Event event) {
        final DownloadInfo snapshot = d.copy();
        main.post(() -> {
            if (config.logging) {
                Log.d("Fetch", snapshot.toString());
            }
            if (config.notificationManager != null) {
                config.notificationManager.postDownloadUpdate(snapshot);
            }
            for (FetchListener listener : listeners) {
                event.send(listener, snapshot);
            }
        });
    }
}
