package com.tallatia.fbvideodownloader.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.activity.MediaJobsSupport;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.download.DownloadRecord;
import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J17: what a saved file's row offers: open, share, repost, rename, delete, visit post. */
@RunWith(RobolectricTestRunner.class)
public class SavedFileJobTest {
    private final File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "FacebookVideos");

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        MediaJobsSupport.forgetDownloads();
        movies.mkdirs();
    }

    private DownloadRecord video(String name, long time) throws Exception {
        File file = new File(movies, name);
        Files.write(file.toPath(), new byte[2048]);
        return MediaJobsSupport.saveRecord(name, file.getPath(), "", false, false, time);
    }

    private DownloadingActivity open() {
        return Robolectric.buildActivity(DownloadingActivity.class).setup().get();
    }

    /** The list position of the saved file at path. */
    private static int at(DownloadingActivity activity, String path) {
        List<Object> items = activity.adapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DownloadRecord && ((DownloadRecord) items.get(i)).filePath.equals(path)) return i;
        }
        return -1;
    }

    /** Long-presses the row at position and taps the entry of its list (0 play ... 5 delete). */
    private static void longPressMenu(DownloadingActivity activity, int position, int entry) throws Exception {
        MediaJobsSupport.holder(activity.recyclerView, position).itemView.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSavedFileOpensInThePlayerOrTheViewerAndIsSharedOrReposted() throws Exception {
        DownloadRecord clip = video("fb_1_clip.mp4", 2);
        DownloadRecord picture = MediaJobsSupport.saveRecord("fb_1_pic.jpg", "/none/fb_1_pic.jpg", "http://127.0.0.1:1/pic.jpg", false, true, 1);
        DownloadingActivity activity = open();
        MediaJobsSupport.holder(activity.recyclerView, at(activity, clip.filePath)).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivityNew.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.filePath, play.getStringExtra("fileUri"));
        assertEquals(clip.videoUrl, play.getStringExtra("videoUrl"));
        MediaJobsSupport.holder(activity.recyclerView, at(activity, picture.filePath)).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenShow.class.getName(), view.getComponent().getClassName());
        assertEquals(picture.filePath, ((DownloadRecord) view.getParcelableExtra("facebookFile")).filePath);

        longPressMenu(activity, at(activity, clip.filePath), 3); // share: the interstitial first, then the chooser
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals(Uri.fromFile(new File(clip.filePath)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        longPressMenu(activity, at(activity, clip.filePath), 1);
        assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
        shadowOf(activity.getApplication()).checkActivities(true); // no app takes a share to Instagram here
        longPressMenu(activity, at(activity, clip.filePath), 2);
        assertEquals(activity.getString(R.string.not_found), ShadowToast.getTextOfLatestToast());

        MediaJobsSupport.holder(activity.recyclerView, at(activity, clip.filePath)).itemView.findViewById(R.id.imageViewMore).performClick();
        MediaJobsSupport.clickMenuItem(activity, R.string.visit_site);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("cookie_login"));
    }

    private static void rename(DownloadingActivity activity, int position, String name) throws Exception {
        longPressMenu(activity, position, 4);
        MediaJobsSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(name);
        MediaJobsSupport.press(android.R.id.button1);
    }

    @Test
    public void renameMovesTheFileAndItsRowButRefusesATakenName() throws Exception {
        DownloadRecord clip = video("fb_1_clip.mp4", 2);
        DownloadRecord other = video("fb_2_other.mp4", 1);
        DownloadingActivity activity = open();
        rename(activity, at(activity, clip.filePath), "Holiday: 1");
        File renamed = new File(movies, "Holiday 1.mp4");
        assertTrue(renamed.exists());
        assertFalse(new File(clip.filePath).exists());
        assertEquals("Holiday 1.mp4", MyApplication.database.getVideoByPath(renamed.getPath()).fileName);
        assertTrue(at(activity, renamed.getPath()) > 0);

        rename(activity, at(activity, other.filePath), "Holiday 1");
        assertEquals(activity.getString(R.string.toast_file_exists, "Holiday 1.mp4"), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(other.filePath).exists());
    }

    @Test
    public void deleteRemovesTheFileAndItsRowAndEveryFifthGoesThroughAnInterstitial() throws Exception {
        List<DownloadRecord> clips = new ArrayList<>();
        for (int i = 0; i < 6; i++) clips.add(video("fb_1_clip" + i + ".mp4", 10 - i)); // clip0 is the newest
        DownloadingActivity activity = open();
        int[] shown = {0};
        FullScreenContentCallback counter = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0]++;
            }
        };
        List<Integer> adAt = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (activity.adapter.interstitialAd != null) activity.adapter.interstitialAd.setFullScreenContentCallback(counter);
            int before = shown[0];
            longPressMenu(activity, at(activity, clips.get(i).filePath), 5);
            MediaJobsSupport.press(android.R.id.button1); // "Delete file" - Yes
            assertEquals(activity.getString(R.string.toast_file_delete, "fb_1_clip" + i + ".mp4"), ShadowToast.getTextOfLatestToast());
            assertFalse(new File(clips.get(i).filePath).exists());
            assertNull(MyApplication.database.getVideoByPath(clips.get(i).filePath));
            if (shown[0] > before) adAt.add(i + 1);
        }
        assertEquals(Arrays.asList(1, 6), adAt);
        assertTrue(activity.adapter.items.stream().noneMatch(o -> o instanceof DownloadRecord));
    }
}
