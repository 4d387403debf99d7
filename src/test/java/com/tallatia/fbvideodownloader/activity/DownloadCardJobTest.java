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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the main screen's card follows the download, pauses, resumes, retries, parses again, opens and shares the file. */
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
        tab.rootView.findViewById(facebook.video.downloader.facebook.saver.R.id.paste).performClick();
    }

    private int progress() {
        return ReflectionHelpers.getField(tab.progressBar, "progress");
    }

    private void waitForButton() throws InterruptedException {
        AppTestSupport.waitFor(() -> tab.actionButton.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, tab.progressBar.getVisibility());
    }

    private void waitForProgressShown() throws InterruptedException {
        AppTestSupport.waitFor(() -> tab.actionButton.getVisibility() == View.GONE && tab.progressBar.getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void cardFollowsTheDownloadThenOpensAndSharesTheFile() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer(); DownloadJobs.SlowMedia media = new DownloadJobs.SlowMedia()) {
            paste(DownloadJobs.post(server, "p1", DownloadJobs.field("playable_url", media.url())));
            AppTestSupport.waitFor(() -> progress() > 0, 10000); // part of the file has come
            assertFalse(tab.thumbnailView.isEnabled());

            MyApplication.getFetchInstance().pause(main.currentDownloadId);
            waitForButton();
            tab.actionButton.performClick(); // resume
            waitForProgressShown();
            MyApplication.getFetchInstance().cancel(main.currentDownloadId);
            waitForButton();
            tab.actionButton.performClick(); // retry
            waitForProgressShown();
            media.open();
            AppTestSupport.waitFor(() -> main.savedVideo != null, 10000);
            assertEquals(DownloadJobs.MEDIA.length, new File(main.savedVideo.filePath).length());
            assertEquals(View.VISIBLE, tab.playButtonVideo.getVisibility());

            tab.thumbnailView.performClick();
            Intent play = shadowOf(app).getNextStartedActivity();
            assertEquals(VideoPlayerActivityNew.class.getName(), play.getComponent().getClassName());
            assertFalse(play.hasExtra("isAudio"));

            // The share counter starts due: the first share waits for the interstitial, the next two go straight on.
            assertNotNull(main.interstitialAd);
            for (int share = 0; share < 3; share++) {
                tab.shareButton.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent chooser = shadowOf(app).getNextStartedActivity();
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Uri.fromFile(new File(main.savedVideo.filePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
                assertEquals("video/*", send.getType());
                assertNull(main.interstitialAd);
                assertEquals(2 - share, PreferenceStore.getShowAdsForShare(app));
            }
        }
    }

    @Test
    public void failedDownloadRetriesOrParsesThePostAgain() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            String link = DownloadJobs.post(server, "p1", DownloadJobs.field("playable_url", server.url("/media/p1.mp4")));
            paste(link); // the video is not served yet
            waitForButton();
            DownloadJobs.media(server, "p1.mp4");
            tab.actionButton.performClick();
            ((androidx.appcompat.app.AlertDialog) DownloadJobs.dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick(); // Retry
            AppTestSupport.waitFor(() -> main.savedVideo != null, 10000);

            server.pages.remove("/media/p1.mp4");
            paste(link);
            AppTestSupport.waitFor(() -> tab.actionButton.getVisibility() == View.VISIBLE, 10000);
            int failed = main.currentDownloadId;
            DownloadRecord first = main.savedVideo;
            DownloadJobs.media(server, "p1.mp4");
            tab.actionButton.performClick();
            ((androidx.appcompat.app.AlertDialog) DownloadJobs.dialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick(); // Parse again
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            AppTestSupport.waitFor(() -> main.savedVideo != first && main.currentDownloadId != failed, 10000);
            assertTrue(new File(main.savedVideo.filePath).exists());
        }
    }

    /** Audio opens in the player as audio, a picture in the viewer. */
    @Test
    public void finishedAudioAndPictureOpenByKind() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            paste(DownloadJobs.post(server, "a1", DownloadJobs.field("audio_url", DownloadJobs.media(server, "a1.mp3"))));
            AppTestSupport.waitFor(() -> main.savedVideo != null, 10000);
            assertTrue(main.savedVideo.filePath.contains("/Music/FacebookVideos/"));
            tab.thumbnailView.performClick();
            Intent play = shadowOf(app).getNextStartedActivity();
            assertEquals(VideoPlayerActivityNew.class.getName(), play.getComponent().getClassName());
            assertTrue(play.getBooleanExtra("isAudio", false));

            DownloadRecord audio = main.savedVideo;
            String cover = DownloadJobs.media(server, "pic.jpg");
            paste(DownloadJobs.post(server, "photo", "<meta property=\"og:image\" content=\"" + cover + "\"/>", "\"id\":\"2\""));
            AppTestSupport.waitFor(() -> main.savedVideo != audio, 10000);
            assertTrue(main.savedVideo.filePath.contains("/Pictures/FacebookVideos/"));
            tab.thumbnailView.performClick();
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(FullScreenShow.class.getName(), view.getComponent().getClassName());
            assertTrue(((FacebookFile) view.getParcelableExtra("facebookFile")).isImage);
        }
    }
}
