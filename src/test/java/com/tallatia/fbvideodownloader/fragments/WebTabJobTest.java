/*
 * Robolectric tests for the web tab, HomeFragment at pager position 1 with fragment tag f1, and
 * for MainActivity.extractVideo. setUp lets DownloadJobs prepare the app and pins
 * AppConstants.FACEBOOK_URL before the activity is built, so the tab loads a fixed start page. A
 * local PageServer serves post pages and media. offer() makes the page script's bridge call from a
 * background thread, then idles the main looper so the found-video dialog appears; its positive
 * button downloads and its negative button plays. Downloads are awaited by polling
 * DownloadJobs.saved.
 */
package com.tallatia.fbvideodownloader.fragments;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.DownloadJobs;
import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.download.AppConstants;
import app.download.FacebookFile;
import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J13: the web tab shows the site; a video tapped there (the page script calls processVideo) is downloaded or watched. */
@RunWith(RobolectricTestRunner.class)
public class WebTabJobTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = DownloadJobs.setUp();
        // Set before main() builds the activity, so the tab's first load uses this address.
        AppConstants.FACEBOOK_URL = "https://m.facebook.com/";
        main = DownloadJobs.main().get();
    }

    private AlertDialog offer(HomeFragment tab, String src) throws InterruptedException {
        // join waits for processVideo to return, but anything it posts to the main thread runs
        // only at idle(), so the dialog can be checked only after that.
        Thread bridge = new Thread(() -> tab.processVideo(src, null)); // the page script calls in on its own thread
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(DownloadJobs.findText(DownloadJobs.dialog().getWindow().getDecorView(), app.getString(R.string.video_found)));
        return DownloadJobs.dialog();
    }

    @Test
    public void tappedVideoIsDownloadedOrWatched() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            // Switching without smooth scrolling and then idling lets the pager attach fragment f1
            // before it is looked up by tag.
            main.viewPager.setCurrentItem(1, false);
            shadowOf(Looper.getMainLooper()).idle();
            HomeFragment tab = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
            WebView web = tab.webView;
            assertEquals("https://m.facebook.com/", shadowOf(web).getLastLoadedUrl());
            // The page script hands over both the video link and its id.
            shadowOf(web).getWebViewClient().onPageFinished(web, "https://m.facebook.com/");
            assertTrue(shadowOf(web).getLastLoadedUrl().contains("processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']"));

            String post = server.url("/facebook.com/watch/");
            // This loadUrl only records the URL; it is the post link later stored as the row's
            // postUrl.
            web.loadUrl(post); // the user opens a post
            String video = DownloadJobs.media(server, "w.mp4");
            // Only ':' and '/' are percent-encoded, so processVideo must decode src: saved(video)
            // is looked up under the plain URL.
            String src = video.replace(":", "%3A").replace("/", "%2F"); // as the page's data-store has it
            offer(tab, src).getButton(Dialog.BUTTON_POSITIVE).performClick(); // Download
            AppTestSupport.waitFor(() -> DownloadJobs.saved(video) != null, 10000);
            assertEquals(DownloadJobs.MEDIA.length, new File(DownloadJobs.saved(video)).length());
            // The link tab's card follows the download, though the web tab is shown; the row keeps the post's link.
            assertEquals(View.VISIBLE, DownloadJobs.linkTab(main).cardView.getVisibility());
            assertTrue(DownloadJobs.linkTab(main).thumbnailView.isEnabled());
            assertEquals(post, MyApplication.database.getVideoByPath(DownloadJobs.saved(video)).postUrl);

            offer(tab, src).getButton(Dialog.BUTTON_NEGATIVE).performClick(); // Watch
            shadowOf(Looper.getMainLooper()).idle();
            // The player is started from the application's context, so the application's shadow is
            // asked, not the activity's.
            Intent play = shadowOf(app).getNextStartedActivity();
            assertEquals(VideoPlayerActivityNew.class.getName(), play.getComponent().getClassName());
            assertEquals(video, play.getStringExtra("videofilename"));

            // Back with no page history returns to the link tab (the key listener, as View.dispatchKeyEvent calls it).
            View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
            keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(0, main.viewPager.getCurrentItem());
        }
    }

    /** A video with an id is extracted from its page first; a live one is refused; otherwise the tapped link is downloaded. */
    @Test
    public void videoWithAnIdIsExtractedFirst() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            FacebookFile tapped = new FacebookFile();
            tapped.url = DownloadJobs.media(server, "tapped.mp4");
            String hd = DownloadJobs.media(server, "hd.mp4");
            // The page built for id v1 carries a playable_url_quality_hd link, and the file saved
            // is that hd link rather than the tapped url, with the start_downloading toast.
            main.extractVideo(DownloadJobs.post(server, "v1", "playable_url_quality_hd", hd), tapped);
            AppTestSupport.waitFor(() -> DownloadJobs.saved(hd) != null, 10000);
            assertEquals(app.getString(R.string.start_downloading), ShadowToast.getTextOfLatestToast());

            // A playable_url under /live-dash/ is refused with the streaming toast; the toast
            // arrives asynchronously, hence waitFor.
            main.extractVideo(DownloadJobs.post(server, "live", "playable_url", server.url("/live-dash/1.mp4")), tapped);
            AppTestSupport.waitFor(() -> app.getString(R.string.streaming).equals(ShadowToast.getTextOfLatestToast()), 10000);
            // No post page is set up for /facebook.com/gone/, and the download that appears is
            // tapped.url's.
            main.extractVideo(server.url("/facebook.com/gone/"), tapped);
            AppTestSupport.waitFor(() -> DownloadJobs.saved(tapped.url) != null, 10000);
        }
    }
}
