/*
 * Helpers for the media job tests: polling that keeps the main looper running, and view lookups in
 * dialogs, popup menus and lists. They also count interstitial showings, seed saved_recordings
 * rows and run a local HTTP server whose delivery the test controls. The download manager and
 * database live in MyApplication for the whole process, so tests call forgetDownloads and seed
 * rows with saveRecord before building activities. await is the common wait used around every
 * background result.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.*;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Status;
import org.json.JSONArray;
import org.robolectric.shadows.ShadowDialog;
import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import app.download.DownloadRecord;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests of the downloads list, player and picture viewer jobs (J15 to J19). */
public final class MediaJobsSupport {
    /** Like AppTestSupport.waitFor, but lets the main looper's clock run too (list layout, delayed posts). */
    public static void await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The deadline is in wall-clock time, while the looper's clock moves separately.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in " + timeoutMs + " ms");
            // 20 ms of looper time on each pass runs due posts, delayed callbacks and layout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives worker threads time to post their results back to the looper.
            Thread.sleep(10);
        }
    }

    /** The first view of the given type under root (itself included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first with the root checked first, so the first match in child order wins.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses a button (android.R.id.button1 positive, button2 negative) of the dialog on top and lets it act. */
    public static void press(int buttonId) {
        // The latest dialog is the one most recently shown; idling lets its click handler act.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item with the given title in the popup menu on screen. */
    public static void clickMenuItem(Context context, int title) {
        // Finds the ListView that holds the items of the most recently shown popup window.
        ListView list = find(shadowOf((Application) context.getApplicationContext()).getLatestPopupWindow().getContentView(), ListView.class);
        // Walks the adapter until a title matches; a title that is not in the menu runs past the
        // end and throws.
        int i = 0;
        while (!context.getString(title).equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) i++;
        // Clicking by position reaches the list's item click listener, as a tap on the row would.
        list.performItemClick(null, i, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view holder at a list position, once the list has laid it out. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) throws InterruptedException {
        // Positions have holders only after layout passes, so this waits up to 3 s with the looper
        // running.
        await(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Counts the showings of an interstitial from now on, in element 0 of the answer. */
    public static int[] countShows(InterstitialAd ad) {
        // A one-element array lets the anonymous callback increment a count that the caller still
        // holds.
        int[] shown = {0};
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Only the show event is counted; the other callback methods keep their empty
                // defaults.
                shown[0]++;
            }
        });
        return shown;
    }

    /** Forgets the downloads earlier tests left in the download manager (it keeps them for the whole process). */
    public static void forgetDownloads() {
        // Goes through every Status, so no download survives, whatever state an earlier test left
        // it in.
        for (Status status : Status.values()) MyApplication.getFetchInstance().removeAllWithStatus(status);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A saved_recordings row as a finished download leaves it: [text, cover, isAudio, isImage, path]. */
    public static DownloadRecord saveRecord(String name, String path, String cover, boolean audio, boolean image, long time) {
        DownloadRecord record = new DownloadRecord();
        record.fileName = name;
        record.postUrl = "https://www.facebook.com/watch/?v=1";
        record.videoUrl = "http://127.0.0.1:1/facebook.com/" + name;
        // The fixed text comes first, then the slots in the order the method comment gives.
        record.description = new JSONArray().put("Video Downloader for facebook").put(cover).put(audio).put(image).put(path).toString();
        record.filePath = path;
        // The size and the known duration are fixed for every seeded row; only name, path, cover,
        // flags and time vary.
        record.length = 2048;
        record.duration = 65000; // known, so the list reads no metadata
        record.timeAdded = time;
        MyApplication.database.addRecording(record);
        return record;
    }

    /** Serves one file on 127.0.0.1: a quarter, a pause, another quarter, then the rest once released. */
    public static final class SlowFileServer implements AutoCloseable {
        /**
         * Counted down once, by the test or by close; the handler waits on it before sending the
         * rest.
         */
        public final CountDownLatch release = new CountDownLatch(1);
        private final HttpServer server;

        public SlowFileServer(byte[] body) throws IOException {
            // Port 0 lets the system pick a free port, which url() reads back.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // A cached pool keeps a handler blocked on release from stalling other requests.
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", exchange -> {
                // The full length is sent up front, so the client knows the total size from the
                // first bytes.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    // For 4000 bytes a quarter is 1000: 1000 bytes, a 300 ms pause, 1000 more,
                    // then the last 2000 after release. Integer division leaves any remainder in
                    // the last write.
                    int quarter = body.length / 4;
                    out.write(body, 0, quarter);
                    out.flush();
                    Thread.sleep(300);
                    out.write(body, quarter, quarter);
                    out.flush();
                    // The handler waits at most 20 s, then sends the rest anyway.
                    release.await(20, TimeUnit.SECONDS);
                    out.write(body, 2 * quarter, body.length - 2 * quarter);
                } catch (Exception clientGoneOrTestOver) {
                } finally {
                    // Failures from a client that left or a stopped server are ignored, and the
                    // exchange is closed whether or not all bytes went out.
                    exchange.close();
                }
            });
            server.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            // Releasing first frees any blocked handler before the server stops, so no thread
            // waits out the 20 s.
            release.countDown();
            server.stop(0);
        }
    }
}
