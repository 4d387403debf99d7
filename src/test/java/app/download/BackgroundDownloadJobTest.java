package app.download;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.DownloadJobs;
import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.adapter.DownloadListAdapter;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        try (DownloadJobs.SlowMedia media = new DownloadJobs.SlowMedia()) {
            MyApplication.currentActivity = null;
            file.url = media.url();
            ConnectivityState.startDownload(file);
            AppTestSupport.waitFor(() -> notifications.size() == 1
                    && shadowOf(notifications.getAllNotifications().get(0)).getContentText().toString().endsWith("%"), 10000);
            assertTrue(shadowOf(notifications.getAllNotifications().get(0)).getContentTitle().toString().endsWith("_Clip.mp4"));

            media.open();
            AppTestSupport.waitFor(() -> DownloadJobs.saved(media.url()) != null, 10000);
            assertEquals(DownloadJobs.MEDIA.length, new File(DownloadJobs.saved(media.url())).length());
            AppTestSupport.waitFor(() -> notifications.size() == 0, 5000);
        }
    }

    @Test
    public void downloadsScreenInFrontListsTheNewDownload() throws Exception {
        try (DownloadJobs.SlowMedia media = new DownloadJobs.SlowMedia()) {
            DownloadingActivity downloads = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
            file.url = media.url();
            ConnectivityState.startDownload(file);
            AppTestSupport.waitFor(() -> downloads.adapter.items.stream().anyMatch(row -> row instanceof DownloadListAdapter.DownloadItem
                    && ((DownloadListAdapter.DownloadItem) row).download.getUrl().equals(media.url())), 10000);
            media.open();
            AppTestSupport.waitFor(() -> DownloadJobs.saved(media.url()) != null, 10000);
        }
    }
}
