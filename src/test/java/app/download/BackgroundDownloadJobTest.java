/*
 * Runs one download from start to end with no activity in front. A slow local server holds back
 * the file body until it is released, so the test can see the progress notification while the
 * download is in flight. After release, it checks that the saved file is recorded with every byte
 * and that the notification goes away.
 */
package app.download;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.DownloadJobs;
import com.tallatia.fbvideodownloader.activity.MediaJobsSupport;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J20: a download runs in the background with its notification, tells the screen in front, and is recorded when done. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundDownloadJobTest {
    private Application app;
    private final FacebookFile file = new FacebookFile();

    @Before
    public void setUp() throws Exception {
        app = DownloadJobs.setUp();
        file.title = "Clip";
        file.postUrl = "http://127.0.0.1/facebook.com/p/";
    }

    @Test
    public void downloadShowsItsNotificationAndIsRecordedWithNoScreenInFront() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        try (MediaJobsSupport.SlowFileServer media = new MediaJobsSupport.SlowFileServer(DownloadJobs.MEDIA)) {
            // Clearing currentActivity makes the download run with no screen to report to.
            MyApplication.currentActivity = null;
            file.url = media.url("/slow.mp4");
            ConnectivityState.startDownload(file);
            // Waits for exactly one notification whose text ends in a percent sign, i.e. a
            // progress update.
            AppTestSupport.waitFor(() -> notifications.size() == 1
                    && shadowOf(notifications.getAllNotifications().get(0)).getContentText().toString().endsWith("%"), 10000);
            // The title must end with _Clip.mp4, built from the title set in setUp.
            assertTrue(shadowOf(notifications.getAllNotifications().get(0)).getContentTitle().toString().endsWith("_Clip.mp4"));

            // Releasing the latch lets the server finish sending the body.
            media.release.countDown();
            AppTestSupport.waitFor(() -> DownloadJobs.saved(media.url("/slow.mp4")) != null, 10000);
            // The saved path comes from the recorded download, and its file must be as long as
            // DownloadJobs.MEDIA.
            assertEquals(DownloadJobs.MEDIA.length, new File(DownloadJobs.saved(media.url("/slow.mp4"))).length());
            AppTestSupport.waitFor(() -> notifications.size() == 0, 5000);
        }
    }
}
