/*
 * Helpers shared by the job tests. startProviders brings up the manifest's content providers
 * before any activity is built. waitFor drives the main looper while background work finishes.
 * PageServer serves in-memory bodies over loopback HTTP, so the app's network code can be pointed
 * at known pages.
 */
package com.tallatia.fbvideodownloader;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: the manifest's providers, as a phone starts them, a local page server, and waiting. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the providers the manifest declares (Robolectric starts none), as the system does before any screen. */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Asking with GET_PROVIDERS is what fills in the providers array; each entry's class name
        // and authority are what Robolectric needs to register it.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    /** Runs the main looper until the condition holds, while worker threads (downloads, page fetches) go on. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is tested first, so a condition that already holds returns at once without
        // idling the looper.
        while (!condition.getAsBoolean()) {
            // fail throws an AssertionError, which ends the loop; with 10000 ms the test gives up
            // about ten seconds after the call.
            if (System.currentTimeMillis() > end) fail("condition not met in " + timeoutMs + " ms");
            // Running the queued main-thread tasks lets callbacks posted by worker threads reach
            // the UI state the condition reads.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives real worker threads time to progress between looper passes.
            Thread.sleep(10);
        }
    }

    /** An HTTP server on 127.0.0.1 serving the given bodies by path; close it after the test. */
    public static final class PageServer implements AutoCloseable {
        /**
         * A concurrent map, because the server's handler threads read it while the test thread
         * adds or removes pages mid-test.
         */
        public final Map<String, byte[]> pages = new ConcurrentHashMap<>();
        private final HttpServer server;

        public PageServer() throws IOException {
            // Port 0 makes the system pick a free port, read back in url; a backlog of 0 leaves
            // the queue length to the system default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                // Only the path is matched, so a query string on the request is ignored.
                byte[] body = pages.get(exchange.getRequestURI().getPath());
                // An unknown path gets 404 with length -1, which sends no body; a known one gets
                // 200 with its exact byte length.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            });
            server.start();
        }

        /** The address of a path on this server, e.g. url("/facebook.com/watch/") for a link the app takes. */
        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            // A delay of 0 stops the server without waiting for exchanges still in progress.
            server.stop(0);
        }
    }
}
