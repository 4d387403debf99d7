/*
 * Checks the share path. ShareActivity takes ACTION_SEND text, finishes at once and starts
 * MainActivity with it. The test delivers that recorded intent either as a new intent to a
 * stopped, running instance or as the launch intent of a new one. A video post link from the page
 * server ends in a saved file of the full media length. Any other text shows the only-link message
 * in both cases.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tallatia.fbvideodownloader.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J12: text shared to the app reaches the main screen; a post link is downloaded, other text gets the snackbar. */
@RunWith(RobolectricTestRunner.class)
public class ShareToAppJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // DownloadJobs.setUp returns the application the tests read recorded starts from.
        app = DownloadJobs.setUp();
    }

    /** ShareActivity's hand-over to MainActivity. */
    private Intent share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // create alone is enough: the hand-over to MainActivity and the finish both happen there.
        assertTrue(Robolectric.buildActivity(ShareActivity.class, send).create().get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void sharedLinkIsDownloaded() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            ActivityController<MainActivity> controller = DownloadJobs.main();
            String link = DownloadJobs.videoPost(server, "p1");
            controller.pause().stop(); // the app is left for the one that shares
            controller.newIntent(share(link)).restart().resume().windowFocusChanged(true); // MainActivity is singleTask
            // The download runs off the main thread, so the test polls until savedVideo is set,
            // for up to 10 s.
            AppTestSupport.waitFor(() -> controller.get().savedVideo != null, 10000);
            assertEquals(link, controller.get().savedVideo.postUrl);
            // A file length equal to MEDIA's proves the whole body was written, not only that a
            // record exists.
            assertEquals(DownloadJobs.MEDIA.length, new File(controller.get().savedVideo.filePath).length());
        }
    }

    /** Other text, shared while the app is running and while it is not. */
    @Test
    public void otherTextGetsTheSnackbar() {
        // The message is looked up as a string resource and searched for in the view tree, since
        // it appears in a snackbar.
        String only = app.getString(R.string.only_twiiter_link);
        ActivityController<MainActivity> running = DownloadJobs.main();
        running.pause().stop();
        running.newIntent(share("hello")).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(DownloadJobs.findText(running.get().getWindow().getDecorView(), only));
        // The first instance is destroyed before a second MainActivity is built from the same kind
        // of intent.
        running.pause().stop().destroy();

        // The cold-start path: the share intent is the launch intent rather than one passed to
        // onNewIntent.
        MainActivity started = Robolectric.buildActivity(MainActivity.class, share("hello")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(DownloadJobs.findText(started.getWindow().getDecorView(), only));
    }
}
