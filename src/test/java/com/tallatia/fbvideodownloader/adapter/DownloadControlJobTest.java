/*
 * Drives a download's row on DownloadingActivity, with downloads started through
 * ConnectivityState.startDownload against local servers. Each test first forgets earlier
 * downloads, then builds the screen. row polls the adapter items and their bound view holders
 * until one shows the wanted status, so every click waits for that status to come back. The three
 * tests cover pause, resume, retry and long-press delete, then re-parsing a failed download or
 * retrying it, and finally the row menu.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.*;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.*;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Status;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.util.concurrent.atomic.AtomicReference;
import app.download.*;
import app.home.CookieLoginDialog;
import facebook.video.downloader.facebook.saver.R;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J16: the controls of a download in progress on the downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadControlJobTest {
    private DownloadingActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        // Earlier runs' downloads are forgotten so that row finds only this test's download.
        MediaJobsSupport.forgetDownloads();
        activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
    }

    /**
     * An empty postUrl means the download has no post to read again, which changes what the failed
     * row's button and menu do.
     */
    private void download(String url, String postUrl) {
        FacebookFile file = new FacebookFile();
        file.url = url;
        file.postUrl = postUrl;
        file.title = "clip";
        ConnectivityState.startDownload(file);
    }

    /** The row of the (only) download once it shows the given status. */
    private DownloadListAdapter.DownloadHolder row(Status status) throws InterruptedException {
        // The lambda cannot assign a local variable, so the match goes through an AtomicReference.
        AtomicReference<DownloadListAdapter.DownloadHolder> found = new AtomicReference<>();
        MediaJobsSupport.await(() -> {
            // Rows not laid out have a null holder and are skipped. When several items match, the
            // last one wins.
            for (int i = 0; i < activity.adapter.items.size(); i++) {
                Object item = activity.adapter.items.get(i);
                RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(i);
                if (item instanceof DownloadListAdapter.DownloadItem && holder != null
                        && ((DownloadListAdapter.DownloadItem) item).download.getStatus() == status) {
                    found.set((DownloadListAdapter.DownloadHolder) holder);
                }
            }
            return found.get() != null;
        }, 10000);
        return found.get();
    }

    @Test
    public void theActionButtonPausesResumesAndRetriesAndALongPressDeletes() throws Exception {
        // 4000 zero bytes from the slow server keep the transfer in DOWNLOADING long enough to
        // pause it.
        try (MediaJobsSupport.SlowFileServer server = new MediaJobsSupport.SlowFileServer(new byte[4000])) {
            download(server.url("/facebook.com/slow.mp4"), "");
            // Each click is followed by waiting for the next status: pause gives PAUSED, and a
            // second click resumes to DOWNLOADING.
            row(Status.DOWNLOADING).actionButton.performClick();
            row(Status.PAUSED).actionButton.performClick();
            // The Fetch id is read from the item at the holder's adapter position.
            int id = ((DownloadListAdapter.DownloadItem) activity.adapter.items.get(row(Status.DOWNLOADING).getAdapterPosition())).id;
            MyApplication.getFetchInstance().cancel(id); // as the notification's cancel action does
            // On a cancelled row the button retries, which queues the download again.
            row(Status.CANCELLED).actionButton.performClick();
            row(Status.QUEUED).itemView.performLongClick(); // retried: queued behind the stalled transfers
            MediaJobsSupport.press(android.R.id.button1); // "Delete fb_..._clip.mp4?"
            // Deleting removes the last download item; the wait lasts until none remain.
            MediaJobsSupport.await(() -> activity.adapter.items.stream().noneMatch(i -> i instanceof DownloadListAdapter.DownloadItem), 5000);
            // a second removal's group reload also comes back empty, with the header already gone
            new app.callbacks.ListUpdateCallback(activity.adapter).call(new java.util.ArrayList<>());
            // The downloading_ header string must not be added back by the second, empty reload.
            assertFalse(activity.adapter.items.contains(activity.getString(R.string.downloading_)));
        }
    }

    @Test
    public void aFailedDownloadIsParsedAgainFromItsPostOrRetried() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            String fresh = server.url("/facebook.com/fresh.mp4");
            server.pages.put("/facebook.com/fresh.mp4", new byte[3000]);
            // The post page returns JSON whose playable_url points at fresh.mp4, with slashes
            // escaped as JSON allows.
            server.pages.put("/facebook.com/watch/", ("{\"playable_url\":\"" + fresh.replace("/", "\\/") + "\"}").getBytes());
            // gone.mp4 is never served, so the download fails; the post URL gives the button
            // something to re-parse.
            download(server.url("/facebook.com/gone.mp4"), server.url("/facebook.com/watch/"));
            row(Status.FAILED).actionButton.performClick();
            MediaJobsSupport.press(android.R.id.button1); // "Parse again"
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Parse again puts the post URL on the clipboard.
            assertEquals(server.url("/facebook.com/watch/"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // A DownloadRecord for fresh.mp4 appearing shows the re-parsed URL was downloaded, and
            // the failed item is gone.
            MediaJobsSupport.await(() -> activity.adapter.items.stream().anyMatch(i -> i instanceof DownloadRecord && fresh.equals(((DownloadRecord) i).videoUrl)), 10000);
            assertTrue(activity.adapter.items.stream().noneMatch(i -> i instanceof DownloadListAdapter.DownloadItem));

            // late.mp4 is served only after the download has failed, so the button's retry
            // succeeds and a second record appears.
            download(server.url("/facebook.com/late.mp4"), ""); // no post to read again: the button retries
            DownloadListAdapter.DownloadHolder failed = row(Status.FAILED);
            server.pages.put("/facebook.com/late.mp4", new byte[3000]);
            failed.actionButton.performClick();
            MediaJobsSupport.await(() -> activity.adapter.items.stream().filter(i -> i instanceof DownloadRecord).count() == 2, 10000);
        }
    }

    @Test
    public void theRowMenuViewsThePictureVisitsThePostAndOffersToDeleteWhatItCannotParse() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            // photo.jpg is not served, so the row fails; its post URL is what visit site must pass
            // on.
            download(server.url("/facebook.com/photo.jpg"), server.url("/facebook.com/photo/?v=7"));
            row(Status.FAILED).moreButton.performClick();
            MediaJobsSupport.clickMenuItem(activity, R.string.view_picture);
            Intent shown = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(FullScreenShow.class.getName(), shown.getComponent().getClassName());
            // View picture starts FullScreenShow for the download's file, with isRecordingItem
            // false.
            assertFalse(shown.getBooleanExtra("isRecordingItem", true));
            assertEquals(server.url("/facebook.com/photo.jpg"), ((FacebookFile) shown.getParcelableExtra("facebookFile")).url);

            row(Status.FAILED).moreButton.performClick();
            MediaJobsSupport.clickMenuItem(activity, R.string.visit_site);
            CookieLoginDialog login = (CookieLoginDialog) activity.getSupportFragmentManager().findFragmentByTag("cookie_login");
            // Visit site opens the cookie_login dialog on the post URL; it is dismissed before the
            // next step.
            assertEquals(server.url("/facebook.com/photo/?v=7"), login.url);
            login.dismiss();

            download(server.url("/facebook.com/orphan.mp4"), "");
            // The wait lasts until both failed downloads have rows.
            MediaJobsSupport.await(() -> activity.adapter.items.stream().filter(i -> i instanceof DownloadListAdapter.DownloadItem
                    && ((DownloadListAdapter.DownloadItem) i).download.getStatus() == Status.FAILED).count() == 2, 10000);
            // The holder at adapter position 1 is taken as the orphan's row.
            DownloadListAdapter.DownloadHolder orphan = (DownloadListAdapter.DownloadHolder) MediaJobsSupport.holder(activity.recyclerView, 1);
            orphan.moreButton.performClick();
            MediaJobsSupport.clickMenuItem(activity, R.string.parse);
            // With no post to parse, Parse offers to delete the download instead; pressing OK
            // leaves a single download item.
            assertEquals(activity.getString(R.string.would_delete), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            MediaJobsSupport.press(android.R.id.button1);
            MediaJobsSupport.await(() -> activity.adapter.items.stream().filter(i -> i instanceof DownloadListAdapter.DownloadItem).count() == 1, 5000);
        }
    }
}
