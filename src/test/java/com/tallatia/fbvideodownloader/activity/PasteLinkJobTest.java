/*
 * Drives the link tab of MainActivity through its Paste button, using what is on the clipboard and
 * pages served by AppTestSupport.PageServer; DownloadJobs builds the posts, the activity and the
 * tab. Paste checks the link and the network at once and reports by toast. It then extracts the
 * post in the background, so later outcomes are waited for. Success ends in a saved file and a
 * database row found by its path. A page without media ends in a tips dialog, then a cookie login
 * dialog fragment holding the page's URL.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.download.AppConstants;
import app.home.CookieLoginDialog;
import app.home.UrlDownloadFragment;
import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J7: the link tab's Paste takes the copied link, extracts the post and downloads its video. */
@RunWith(RobolectricTestRunner.class)
public class PasteLinkJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = DownloadJobs.setUp();
    }

    @Test
    public void pasteDownloadsThePostVideo() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            String link = DownloadJobs.videoPost(server, "p1");
            MainActivity main = DownloadJobs.main().get();
            UrlDownloadFragment tab = DownloadJobs.linkTab(main);
            // The link goes to the clipboard, and Paste copies it from there into urlEditText.
            DownloadJobs.copy(link);
            tab.rootView.findViewById(R.id.paste).performClick();
            assertEquals(link, tab.urlEditText.getText().toString());
            // savedVideo is set once the download has finished and been recorded, so the wait
            // covers both extraction and download.
            AppTestSupport.waitFor(() -> main.savedVideo != null, 10000);
            assertEquals(app.getString(R.string.start_downloading), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, tab.cardView.getVisibility());
            // The card shows the author name that the served post carries.
            assertEquals("Alice", tab.nameView.getText().toString());
            File file = new File(main.savedVideo.filePath);
            assertTrue(file.getPath(), file.getPath().contains("/Movies/FacebookVideos/fb_"));
            // The file must hold exactly the served DownloadJobs.MEDIA bytes.
            assertEquals(DownloadJobs.MEDIA.length, file.length());
            // The row looked up by the file's path records the pasted link as postUrl.
            assertEquals(link, MyApplication.database.getVideoByPath(file.getPath()).postUrl);
        }
    }

    /** Not the site's link, no network, a live stream, a page without media (tips, then the cookie login). */
    @Test
    public void pasteRefusesWhatItCannotDownload() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            MainActivity main = DownloadJobs.main().get();
            View paste = DownloadJobs.linkTab(main).rootView.findViewById(R.id.paste);
            // A link on another host is refused at once with a toast, before any request.
            DownloadJobs.copy("https://example.org/watch/1");
            paste.performClick();
            assertEquals(app.getString(R.string.not_valid), ShadowToast.getTextOfLatestToast());

            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // A null active network makes the app see no connection; the original network is put
            // back afterwards.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            DownloadJobs.copy(DownloadJobs.videoPost(server, "p1"));
            paste.performClick();
            assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
            shadowOf(connectivity).setActiveNetworkInfo(network);

            // A post whose playable_url points at a live-dash path ends in the streaming toast
            // after background extraction.
            DownloadJobs.copy(DownloadJobs.post(server, "live", "playable_url", server.url("/live-dash/1.mp4")));
            paste.performClick();
            AppTestSupport.waitFor(() -> app.getString(R.string.streaming).equals(ShadowToast.getTextOfLatestToast()), 10000);

            // A page with only an id and no media first brings up a dialog showing the tips text.
            String empty = DownloadJobs.page(server, "empty", "", "\"id\":\"1\"");
            DownloadJobs.copy(empty);
            paste.performClick();
            AppTestSupport.waitFor(() -> DownloadJobs.dialog() != null, 10000);
            assertNotNull(DownloadJobs.findText(DownloadJobs.dialog().getWindow().getDecorView(), app.getString(R.string.tips_desc)));
            // The positive button opens the cookie login dialog for the same URL and stores that
            // URL in AppConstants.FACEBOOK_URL.
            DownloadJobs.dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(empty, ((CookieLoginDialog) main.getSupportFragmentManager().findFragmentByTag("cookie_login")).url);
            assertEquals(empty, AppConstants.FACEBOOK_URL);
        }
    }
}
