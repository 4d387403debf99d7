package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.download.DownloadRecord;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests of the downloads list, player and picture viewer jobs (J15 to J19). */
public final class MediaJobsSupport {
    private MediaJobsSupport() {
    }

    /** Like AppTestSupport.waitFor, but lets the main looper's clock run too (list layout, delayed posts). */
    public static void await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in " + timeoutMs + " ms");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** The first view of the given type under root (itself included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses a button (android.R.id.button1 positive, button2 negative) of the dialog on top and lets it act. */
    public static void press(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item with the given title in the popup menu on screen. */
    public static void clickMenuItem(Context context, int title) {
        ListView list = find(shadowOf((Application) context.getApplicationContext()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (context.getString(title).equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) {
                list.performItemClick(null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu item " + context.getString(title));
    }

    /** The view holder at a list position, once the list has laid it out. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Forgets the downloads earlier tests left in the download manager (it keeps them for the whole process). */
    public static void forgetDownloads() {
        for (com.tonyodev.fetch2.Status status : com.tonyodev.fetch2.Status.values()) {
            MyApplication.getFetchInstance().h(status);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A saved_recordings row as a finished download leaves it: [text, cover, isAudio, isImage, path]. */
    public static DownloadRecord saveRecord(String name, String path, String cover, boolean audio, boolean image, long time) {
        DownloadRecord record = new DownloadRecord();
        record.fileName = name;
        record.postUrl = "https://www.facebook.com/watch/?v=1";
        record.videoUrl = "http://127.0.0.1:1/facebook.com/" + name;
        record.description = new JSONArray().put("Video Downloader for facebook").put(cover).put(audio).put(image).put(path).toString();
        record.filePath = path;
        record.length = 2048;
        record.duration = 65000;
        record.timeAdded = time;
        MyApplication.database.addRecording(record);
        return record;
    }

    /** Serves one file on 127.0.0.1: a quarter, a pause, another quarter, then the rest once released. */
    public static final class SlowFileServer implements AutoCloseable {
        public final CountDownLatch release = new CountDownLatch(1);
        private final HttpServer server;

        public SlowFileServer(byte[] body) throws IOException {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    int quarter = body.length / 4;
                    out.write(body, 0, quarter);
                    out.flush();
                    Thread.sleep(300);
                    out.write(body, quarter, quarter);
                    out.flush();
                    release.await(20, TimeUnit.SECONDS);
                    out.write(body, 2 * quarter, body.length - 2 * quarter);
                } catch (Exception ignored) {
                    // the client went away (a pause, a probe) or the test ended
                } finally {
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
            release.countDown();
            server.stop(0);
        }
    }
}
