/*
 * Drives DownloadingActivity under Robolectric and checks its adapter's item list. The list mixes
 * section header strings, DownloadRecord rows for saved files and DownloadListAdapter.DownloadItem
 * rows for live downloads. Each test empties the download manager, then either seeds
 * saved_recordings rows with MediaJobsSupport.saveRecord or starts a real download against a local
 * slow server. It then waits with MediaJobsSupport.await, so the main looper keeps running while
 * background page loads and progress updates finish.
 */
package com.tallatia.fbvideodownloader.activity;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.*;
import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.adapter.DownloadListAdapter;
import com.tallatia.fbvideodownloader.app.MyApplication;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import java.io.File;
import java.util.List;
import app.download.*;
import facebook.video.downloader.facebook.saver.R;
import static org.junit.Assert.*;

/** J15: the downloads screen lists downloads in progress and saved files, page by page, with live progress. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListJobTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        // Downloads that earlier tests left in the same process would otherwise show up as extra
        // rows and shift the positions these tests read.
        MediaJobsSupport.forgetDownloads();
    }

    /**
     * Counts the items of one row kind and skips the header strings mixed into the list.
     */
    private static long count(List<Object> items, Class<?> type) {
        return items.stream().filter(type::isInstance).count();
    }

    @Test
    public void savedFilesComeEightAPageAndTheEmptyViewShowsWhenThereAreNone() throws Exception {
        DownloadingActivity empty = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        assertTrue(empty.adapter.items.isEmpty());
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());

        // Ten records with timeAdded 1000 to 1009 make one full page of eight plus a short page of
        // two. The paths point nowhere and saveRecord stores a duration, so no file is read.
        for (int i = 0; i < 10; i++) MediaJobsSupport.saveRecord("fb_1_clip" + i + ".mp4", "/none/" + i, "", false, false, 1000 + i);
        DownloadingActivity activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        List<Object> items = activity.adapter.items;
        // Index 0 holds the section header, so the records start at index 1, and the largest
        // timeAdded (1009, clip9) comes first.
        assertEquals(activity.getString(R.string.completed), items.get(0));
        assertEquals(8, count(items, DownloadRecord.class));
        assertEquals("fb_1_clip9.mp4", ((DownloadRecord) items.get(1)).fileName); // newest first
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Scrolling far past the end starts the next page load, which finishes off the main
        // thread, so the wait polls until all ten records are in.
        activity.recyclerView.scrollBy(0, 20000);
        MediaJobsSupport.await(() -> count(items, DownloadRecord.class) == 10, 5000);
        // The second page held only two records, so this scroll must not start a third load:
        // loading settles and pageIndex stays at 1.
        activity.recyclerView.scrollBy(0, 20000); // the short second page was the last
        MediaJobsSupport.await(() -> !activity.isLoading, 2000);
        assertEquals(1, activity.pageIndex);
    }

    @Test
    public void aSavedFileWithACoverAndNoStoredDurationReadsItFromTheFile() throws Exception {
        String uri = "content://media/external/video/media/7"; // where Android 10 and later keep it
        MediaJobsSupport.saveRecord("fb_1_clip.mp4", uri, "http://127.0.0.1:1/cover.jpg", false, false, 1);
        // saveRecord always stores 65000 ms, so the table is zeroed directly to force the list to
        // read the duration from the file.
        MyApplication.database.getWritableDatabase().execSQL("UPDATE saved_recordings SET duration = 0");
        // Robolectric's metadata shadow answers for this content URI: 125000 ms is 125 s, which is
        // 2 min 5 s, so the row shows 02:05.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        DownloadingActivity activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        // Position 1 is the only record, right under the header.
        View row = MediaJobsSupport.holder(activity.recyclerView, 1).itemView;
        assertEquals("02:05", ((TextView) row.findViewById(R.id.file_duration)).getText().toString());
    }

    @Test
    public void aDownloadShowsLiveProgressThenMovesToTheSavedFiles() throws Exception {
        DownloadingActivity activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        List<Object> items = activity.adapter.items;
        // A 4000-byte body is served in quarters of 1000. Once 2000 bytes have arrived the server
        // holds until release, so the download sits at 50% long enough to inspect.
        try (MediaJobsSupport.SlowFileServer server = new MediaJobsSupport.SlowFileServer(new byte[4000])) {
            FacebookFile file = new FacebookFile();
            file.url = server.url("/facebook.com/live.mp4");
            file.title = "live";
            ConnectivityState.startDownload(file);
            // The wait ends only when the live item sits at position 1, under the downloading
            // header, and reports exactly 50.
            MediaJobsSupport.await(() -> items.size() > 1 && items.get(1) instanceof DownloadListAdapter.DownloadItem
                    && ((DownloadListAdapter.DownloadItem) items.get(1)).download.getProgress() == 50, 10000);
            assertEquals(activity.getString(R.string.downloading_), items.get(0));
            View row = MediaJobsSupport.holder(activity.recyclerView, 1).itemView;
            assertEquals(50, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
            // 2000 and 4000 bytes are shown in units of 1024: 2000/1024 ≈ 1.95 and 4000/1024 ≈
            // 3.91.
            assertEquals("1.95KB/3.91KB", ((TextView) row.findViewById(R.id.remaining_TextView)).getText().toString());
            assertEquals(activity.getString(R.string.downloading_), ((TextView) row.findViewById(R.id.status_TextView)).getText().toString());

            // Releasing sends the last 2000 bytes. On completion the live item leaves the list and
            // one saved record appears under the completed header.
            server.release.countDown();
            MediaJobsSupport.await(() -> count(items, DownloadRecord.class) == 1, 10000);
            assertEquals(0, count(items, DownloadListAdapter.DownloadItem.class));
            DownloadRecord saved = (DownloadRecord) items.get(items.indexOf(activity.getString(R.string.completed)) + 1);
            // The saved file name ends with an underscore and the title given to the FacebookFile.
            assertTrue(saved.filePath.endsWith("_live.mp4"));
            assertEquals(4000, new File(saved.filePath).length());
        }
    }
}
