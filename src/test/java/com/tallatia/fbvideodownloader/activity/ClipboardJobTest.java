/*
 * Checks how the app picks up copied links. In the main activity, a link on the clipboard when the
 * window gains focus goes into the link tab and is downloaded, and the same link is never taken
 * twice. The clipboard service runs in the foreground with a notification and starts the main
 * activity for each copied link. It refuses links while offline and clears the app's running flag
 * when its Stop action is used. Both tests share the reset app from DownloadJobs and the
 * connectivity manager, whose shadow is used to go offline.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.services.Clipboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.home.UrlDownloadFragment;
import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J10: a link copied before the app gains focus is downloaded, once per link. J11: the clipboard service. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardJobTest {
    private Application app;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() throws Exception {
        app = DownloadJobs.setUp();
        // Kept so the tests can take the network away through its shadow.
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void copiedLinkIsDownloadedOnFocusOncePerLink() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            ActivityController<MainActivity> controller = DownloadJobs.main();
            MainActivity main = controller.get();
            String link = DownloadJobs.videoPost(server, "p1");
            DownloadJobs.copy(link);
            // Gaining focus is what makes the activity read the clipboard; copying alone starts
            // nothing.
            controller.windowFocusChanged(true);
            assertEquals(link, DownloadJobs.linkTab(main).urlEditText.getText().toString());
            // Waiting for a saved record shows that the pasted link ran all the way to a finished
            // download.
            AppTestSupport.waitFor(() -> main.savedVideo != null, 10000);

            // Offline, a link that is taken shows the toast at once: the same link is not taken again, a new one is.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            int toasts = ShadowToast.shownToastCount();
            // Losing and gaining focus again with the same link on the clipboard must show no
            // toast, because that link was already taken.
            controller.windowFocusChanged(false).windowFocusChanged(true);
            assertEquals(toasts, ShadowToast.shownToastCount());
            DownloadJobs.copy(DownloadJobs.videoPost(server, "p2"));
            controller.windowFocusChanged(true);
            // The new link p2 is taken, and being offline it gets the no-connection toast.
            assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void serviceBringsCopiedLinksToTheAppUntilStopped() throws Exception {
        Clipboard service = Robolectric.buildService(Clipboard.class).create().get();
        // The service must have called startForeground with this id and a notification as soon as
        // it was created.
        assertEquals(20158, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.copy_share), shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Android 12+ refuses a PendingIntent that is neither immutable nor mutable.
        assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        assertTrue((shadowOf(notification.actions[0].actionIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);

        // Text that is not a link starts no activity.
        DownloadJobs.copy("not a link");
        assertNull(shadowOf(app).getNextStartedActivity());
        DownloadJobs.copy("https://www.facebook.com/watch/?v=1");
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // The started intent marks itself as coming from the clipboard and carries the link as the
        // "url" extra.
        assertTrue(start.getBooleanExtra("fromClipboard", false));
        assertEquals("https://www.facebook.com/watch/?v=1", start.getStringExtra("url"));

        // Unlike the first test, this goes offline by marking every network disconnected rather
        // than by clearing the active network.
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        DownloadJobs.copy("https://www.facebook.com/watch/?v=2");
        assertNull(shadowOf(app).getNextStartedActivity());
        // An offline link starts nothing and shows the no-internet toast instead.
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        // The flag is set to true first, so reading false afterwards shows that the Stop action
        // cleared it; the read's default of true would also fail if the key were missing.
        UrlDownloadFragment.setServiceRunning(app, true);
        notification.actions[0].actionIntent.send(); // Stop
        // Idling delivers what the Stop PendingIntent sent before the stopped service is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Clipboard.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(app.getSharedPreferences("runningService", Context.MODE_PRIVATE).getBoolean("isServiceRunning", true));
    }
}
