/*
 * Robolectric tests that drive the saved-files list in DownloadingActivity the way a user would.
 * Each test writes real files under the public Movies folder and records them through
 * MediaJobsSupport. It then builds the activity and finds a row by matching a record's filePath in
 * adapter.items. Clicks, long-press menu entries and the overflow menu on that row are then
 * checked through the intents they start, the dialogs, toasts and fragments they show, and the
 * files and database rows they change. Every test saves its records before open() builds the
 * activity.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.EditText;
import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.*;
import com.tallatia.fbvideodownloader.app.MyApplication;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import app.download.DownloadRecord;
import facebook.video.downloader.facebook.saver.R;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J17: what a saved file's row offers: open, share, repost, rename, delete, visit post. */
@RunWith(RobolectricTestRunner.class)
public class SavedFileJobTest {
    /**
     * Shared folder for every test video; rename expects its result to stay here, which is why
     * Holiday 1.mp4 is looked up in this folder.
     */
    private final File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "FacebookVideos");
    private DownloadingActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        MediaJobsSupport.forgetDownloads();
        // Runs before every test; mkdirs returns false without error when the folder already
        // exists.
        movies.mkdirs();
    }

    /**
     * Writes a 2048-byte zero-filled file under movies and records it with the same name and path,
     * so rename and delete have a real file to move or remove; time is passed through unchanged.
     */
    private DownloadRecord video(String name, long time) throws Exception {
        Files.write(new File(movies, name).toPath(), new byte[2048]);
        return MediaJobsSupport.saveRecord(name, new File(movies, name).getPath(), "", false, false, time);
    }

    private void open() {
        activity = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
    }

    /** The row of the saved file at path, once laid out. */
    private View row(String path) throws Exception {
        // Scans adapter.items from the start for the first DownloadRecord with this filePath;
        // items may hold other kinds of object, hence the instanceof check, and if none matches,
        // get runs past the end and throws IndexOutOfBoundsException, failing the test there.
        List<Object> items = activity.adapter.items;
        int i = 0;
        while (!(items.get(i) instanceof DownloadRecord && ((DownloadRecord) items.get(i)).filePath.equals(path))) i++;
        // The index found in items is used as the adapter position, so this relies on items and
        // the recycler's positions lining up one to one.
        return MediaJobsSupport.holder(activity.recyclerView, i).itemView;
    }

    /** Long-presses the row and taps an entry of its list (0 play, 1 repost FB, 2 repost IG, 3 share, 4 rename, 5 delete). */
    private void longPressMenu(DownloadRecord record, int entry) throws Exception {
        // The long press opens a list dialog, clickOnItem picks the entry by index, and idling the
        // main looper runs work the choice posted before the caller checks intents or toasts.
        row(record.filePath).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSavedFileOpensInThePlayerOrTheViewerAndIsSharedOrReposted() throws Exception {
        DownloadRecord clip = video("fb_1_clip.mp4", 2);
        // This record's file under /none is never written, so opening the viewer here rests on the
        // record alone.
        DownloadRecord picture = MediaJobsSupport.saveRecord("fb_1_pic.jpg", "/none/fb_1_pic.jpg", "http://127.0.0.1:1/pic.jpg", false, true, 1);
        open();
        row(clip.filePath).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivityNew.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.filePath, play.getStringExtra("fileUri"));
        assertEquals(clip.videoUrl, play.getStringExtra("videoUrl"));
        row(picture.filePath).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenShow.class.getName(), view.getComponent().getClassName());
        assertEquals(picture.filePath, ((DownloadRecord) view.getParcelableExtra("facebookFile")).filePath);

        longPressMenu(clip, 3); // share: the interstitial first, then the chooser
        // The next started activity is the chooser, so the real share intent is read from its
        // EXTRA_INTENT; its stream is the file Uri built from the record's path.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals(Uri.fromFile(new File(clip.filePath)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        longPressMenu(clip, 1);
        assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
        // With checkActivities(true), Robolectric throws for an intent that no activity resolves,
        // so the second repost entry ends in the not_found toast instead of a started activity.
        shadowOf(activity.getApplication()).checkActivities(true); // no app takes a share to Instagram here
        longPressMenu(clip, 2);
        assertEquals(activity.getString(R.string.not_found), ShadowToast.getTextOfLatestToast());

        row(clip.filePath).findViewById(R.id.imageViewMore).performClick();
        MediaJobsSupport.clickMenuItem(activity, R.string.visit_site);
        // visit_site in the overflow popup opens a fragment tagged cookie_login rather than
        // starting an activity.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("cookie_login"));
    }

    private void rename(DownloadRecord record, String name) throws Exception {
        longPressMenu(record, 4);
        // Types the new name into an EditText inside the rename dialog and confirms with the
        // positive button (button1).
        MediaJobsSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(name);
        MediaJobsSupport.press(android.R.id.button1);
    }

    @Test
    public void renameMovesTheFileAndItsRowButRefusesATakenName() throws Exception {
        DownloadRecord clip = video("fb_1_clip.mp4", 2);
        DownloadRecord other = video("fb_2_other.mp4", 1);
        open();
        rename(clip, "Holiday: 1");
        // Holiday: 1 comes back as Holiday 1.mp4: the colon is dropped and the .mp4 extension is
        // appended, and the database row moves to the new path with the new fileName.
        File renamed = new File(movies, "Holiday 1.mp4");
        assertTrue(renamed.exists());
        assertFalse(new File(clip.filePath).exists());
        assertEquals("Holiday 1.mp4", MyApplication.database.getVideoByPath(renamed.getPath()).fileName);
        assertNotNull(row(renamed.getPath()));

        // Holiday 1 is now taken, so this rename is refused with toast_file_exists naming Holiday
        // 1.mp4, and the second file stays at its old path.
        rename(other, "Holiday 1");
        assertEquals(activity.getString(R.string.toast_file_exists, "Holiday 1.mp4"), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(other.filePath).exists());
    }

    @Test
    public void deleteRemovesTheFileAndItsRowAndEveryFifthGoesThroughAnInterstitial() throws Exception {
        List<DownloadRecord> clips = new ArrayList<>();
        // Six clips with times 10 down to 5, deleted below in list order i = 0 to 5.
        for (int i = 0; i < 6; i++) clips.add(video("fb_1_clip" + i + ".mp4", 10 - i));
        open();
        List<Integer> adAt = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // The counter is fetched again before each delete and read after it, since the
            // adapter's interstitialAd may be a different object on each turn.
            int[] shown = MediaJobsSupport.countShows(activity.adapter.interstitialAd); // the ad loaded for this turn
            longPressMenu(clips.get(i), 5);
            MediaJobsSupport.press(android.R.id.button1); // "Delete file" - Yes
            assertEquals(activity.getString(R.string.toast_file_delete, "fb_1_clip" + i + ".mp4"), ShadowToast.getTextOfLatestToast());
            assertFalse(new File(clips.get(i).filePath).exists());
            assertNull(MyApplication.database.getVideoByPath(clips.get(i).filePath));
            // adAt holds 1-based delete numbers, so shows on the first and sixth delete give [1,
            // 6]: one at the first delete, then one five deletes later.
            if (shown[0] > 0) adAt.add(i + 1);
        }
        assertEquals(Arrays.asList(1, 6), adAt);
        // After all six deletes no DownloadRecord is left in items, though items of other kinds
        // may remain.
        assertTrue(activity.adapter.items.stream().noneMatch(o -> o instanceof DownloadRecord));
    }
}
