/*
 * Walks the download card in the link tab through a download's life. Pasting a link fills the
 * card. Pausing or cancelling through the Fetch instance turns the progress bar into the action
 * button, and tapping it resumes or retries. A failed download offers Retry or Parse again in a
 * dialog. A finished file opens in the video player or picture viewer and can be shared. Each test
 * builds a reset main activity and its link tab in setUp and serves its pages from a local
 * PageServer.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.download.DownloadRecord;
import app.download.FacebookFile;
import app.download.PreferenceStore;
import app.home.UrlDownloadFragment;
import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J9: the main screen's card follows the download, resumes, retries, parses again, opens and shares the file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCardJobTest {
    private Application app;
    private MainActivity main;
    private UrlDownloadFragment tab;

    @Before
    public void setUp() throws Exception {
        app = DownloadJobs.setUp();
        main = DownloadJobs.main().get();
        tab = DownloadJobs.linkTab(main);
    }

    private void paste(String link) {
        DownloadJobs.copy(link);
        // The card's paste button reads the clipboard, so the link is copied first.
        tab.rootView.findViewById(R.id.paste).performClick();
    }

    /** Waits for the card to show its action button (shown) or its progress instead. */
    private void waitForButton(boolean shown) throws InterruptedException {
        // Both views are checked, so a half-updated card, with both views shown or both hidden,
        // does not count.
        AppTestSupport.waitFor(() -> (tab.actionButton.getVisibility() == View.VISIBLE) == shown
                && (tab.progressBar.getVisibility() == View.VISIBLE) != shown, 10000);
    }

    @Test
    public void cardFollowsTheDownloadThenOpensAndSharesTheFile() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer(); MediaJobsSupport.SlowFileServer media = new MediaJobsSupport.SlowFileServer(DownloadJobs.MEDIA)) {
            paste(DownloadJobs.post(server, "p1", "playable_url", media.url("/slow.mp4")));
            // The progress bar's private progress field, read by reflection, rises above 0 once
            // bytes start to arrive from the slow server.
            AppTestSupport.waitFor(() -> (int) ReflectionHelpers.getField(tab.progressBar, "progress") > 0, 10000);
            // While a download runs, the thumbnail cannot be tapped.
            assertFalse(tab.thumbnailView.isEnabled());
            MyApplication.getFetchInstance().pause(main.currentDownloadId); // from its notification or the list
            waitForButton(true);
            tab.actionButton.performClick(); // resume
            waitForButton(false);
            MyApplication.getFetchInstance().cancel(main.currentDownloadId);
            waitForButton(true);
            tab.actionButton.performClick(); // retry
            waitForButton(false);
            // The download is only expected to finish after release is counted down on the slow
            // server.
            media.release.countDown();
            AppTestSupport.waitFor(() -> main.savedVideo != null, 10000);
            // The saved file must be the full 64 KiB body, which shows nothing was lost over the
            // pause, resume, cancel and retry.
            assertEquals(DownloadJobs.MEDIA.length, new File(main.savedVideo.filePath).length());

            tab.thumbnailView.performClick();
            Intent play = shadowOf(app).getNextStartedActivity();
            assertEquals(VideoPlayerActivityNew.class.getName(), play.getComponent().getClassName());
            assertEquals(main.savedVideo.filePath, play.getStringExtra("videofilename")); // the saved file, not the link

            // The share counter starts due: the first share waits for the interstitial, the next two go straight on.
            assertNotNull(main.interstitialAd);
            for (int share = 0; share < 3; share++) {
                tab.shareButton.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The started activity is a chooser, whose EXTRA_INTENT holds the actual send
                // intent that is checked here.
                Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Uri.fromFile(new File(main.savedVideo.filePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
                assertEquals("video/*", send.getType());
                assertNull(main.interstitialAd);
                // The counter falls 2, 1, 0 over the three shares, and the ad field is null after
                // each one, including the first, which used the loaded ad.
                assertEquals(2 - share, PreferenceStore.getShowAdsForShare(app));
            }
        }
    }

    @Test
    public void failedDownloadRetriesOrParsesThePostAgain() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            // The media link returns 404 until it is served, so the first download fails and the
            // card shows its button.
            String link = DownloadJobs.post(server, "p1", "playable_url", server.url("/media/p1.mp4")); // not served yet
            paste(link);
            waitForButton(true);
            // The media is served now, so the Retry that follows can succeed.
            DownloadJobs.media(server, "p1.mp4");
            tab.actionButton.performClick();
            DownloadJobs.dialog().getButton(Dialog.BUTTON_POSITIVE).performClick(); // Retry
            AppTestSupport.waitFor(() -> main.savedVideo != null, 10000);

            server.pages.remove("/media/p1.mp4");
            paste(link);
            waitForButton(true);
            // The failed id and the first record are kept, so the wait below can tell a new
            // download from the old one.
            int failed = main.currentDownloadId;
            DownloadRecord first = main.savedVideo;
            DownloadJobs.media(server, "p1.mp4");
            tab.actionButton.performClick();
            // Parse again puts the link back on the clipboard and runs the extraction again, which
            // gives a new download id and a new record.
            DownloadJobs.dialog().getButton(Dialog.BUTTON_NEGATIVE).performClick(); // Parse again
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            AppTestSupport.waitFor(() -> main.savedVideo != first && main.currentDownloadId != failed, 10000);
            assertTrue(new File(main.savedVideo.filePath).exists());
        }
    }

    @Test
    public void finishedPictureOpensInTheViewer() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            String picture = DownloadJobs.media(server, "pic.jpg");
            // A page with only an og:image tag and an id field is taken as a picture post.
            paste(DownloadJobs.page(server, "photo", "<meta property=\"og:image\" content=\"" + picture + "\"/>", "\"id\":\"2\""));
            AppTestSupport.waitFor(() -> main.savedVideo != null, 10000);
            // Pictures are saved under the pictures folder path that this test checks for, not
            // with the videos.
            assertTrue(main.savedVideo.filePath.contains("/Pictures/FacebookVideos/"));
            tab.thumbnailView.performClick();
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(FullScreenShow.class.getName(), view.getComponent().getClassName());
            // The viewer gets the file as a parcelable extra marked as an image.
            assertTrue(((FacebookFile) view.getParcelableExtra("facebookFile")).isImage);
        }
    }
}
