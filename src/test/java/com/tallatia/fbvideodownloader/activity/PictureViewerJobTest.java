/*
 * Runs FullScreenShow with an intent carrying an isRecordingItem flag and a Parcelable item under
 * "facebookFile". The item is either a FacebookFile whose url is the picture or a DownloadRecord
 * whose description JSON gives the media. The first test serves a PNG from
 * AppTestSupport.PageServer and follows it through loading, bar toggling, sharing, reposting and
 * saving, checking what lands in the gallery folder. The second uses the slow local server to
 * watch the button's download stop at 50% and then complete. Share and repost send a chooser whose
 * inner intent carries the saved file as EXTRA_STREAM.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.view.View;
import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.app.MyApplication;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import java.io.*;
import java.nio.file.Files;
import app.download.*;
import facebook.video.downloader.facebook.saver.R;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J19: the picture viewer shows, shares, reposts and saves a picture, and downloads the post's video. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerJobTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
    }

    private static FullScreenShow show(boolean isRecord, Parcelable item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenShow.class)
                .putExtra("isRecordingItem", isRecord).putExtra("facebookFile", item);
        // setup creates, starts and resumes the viewer before the test touches it.
        return Robolectric.buildActivity(FullScreenShow.class, intent).setup().get();
    }

    /** The file a share or repost sends, which the viewer saved in the gallery first. */
    private static File sent(FullScreenShow activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Pops the chooser, takes its wrapped intent and that intent's stream URI, and turns the
        // URI's path into a File.
        return new File(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
    }

    @Test
    public void thePictureShowsTogglesItsBarsAndIsSharedRepostedAndSavedToTheGallery() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A 40×30 PNG, so a loaded bitmap 40 wide proves it is this picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            server.pages.put("/facebook.com/p.png", png.toByteArray());
            FacebookFile file = new FacebookFile();
            file.url = server.url("/facebook.com/none.png");
            // Nothing is served at this URL, so no bitmap loads and the save button shows no
            // toast.
            show(false, file).floatingActionButton.performClick(); // no picture loaded: nothing to save
            assertNull(ShadowToast.getTextOfLatestToast());

            file.url = server.url("/facebook.com/p.png");
            FullScreenShow activity = show(false, file);
            MediaJobsSupport.await(() -> activity.bitmap != null, 10000);
            assertEquals(40, activity.bitmap.getWidth());

            // Each tap on the picture flips the app bar between hidden and shown.
            activity.fullView.performClick();
            assertEquals(View.GONE, activity.appBar.getVisibility());
            activity.fullView.performClick();
            assertEquals(View.VISIBLE, activity.appBar.getVisibility());

            activity.shareButton.performClick();
            File shared = sent(activity);
            // The viewer writes the shared file into the FacebookVideos folder before sending it.
            assertEquals("FacebookVideos", shared.getParentFile().getName());
            byte[] jpeg = Files.readAllBytes(shared.toPath());
            // A file that starts with FF D8 is a JPEG, so the PNG was re-encoded when saved.
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
            activity.repostButton.performClick();
            // peek leaves the repost chooser in the queue for sent to pop next; its inner intent
            // targets the site's own app package.
            assertEquals("com.facebook.katana", shadowOf(activity).peekNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
            assertTrue(sent(activity).exists());

            activity.floatingActionButton.performClick(); // no video in this post: the picture goes to the gallery
            assertEquals(activity.getString(R.string.gallery_saved), ShadowToast.getTextOfLatestToast());
            // Share, repost and save each wrote one file, so the folder holds three.
            assertEquals(3, shared.getParentFile().listFiles().length);
        }
    }

    @Test
    public void theButtonDownloadsThePostsVideoWithProgress() throws Exception {
        try (MediaJobsSupport.SlowFileServer server = new MediaJobsSupport.SlowFileServer(new byte[4000])) {
            DownloadRecord record = new DownloadRecord();
            // In the order saveRecord documents, the cover slot holds the server's video URL and
            // isImage is true; the button downloads from that URL.
            record.description = "[\"text\",\"" + server.url("/facebook.com/v.mp4") + "\",false,true,\"\"]";
            FullScreenShow activity = show(true, record);
            activity.floatingActionButton.performClick();
            assertEquals(View.VISIBLE, activity.downloadingProgressLayout.getVisibility());
            // 2000 of the 4000 bytes arrive before the server holds, so progress stops at 50.
            MediaJobsSupport.await(() -> activity.progressBar.getProgress() == 50, 10000);

            server.release.countDown();
            // The progress layout hides only once the download has finished.
            MediaJobsSupport.await(() -> activity.downloadingProgressLayout.getVisibility() == View.GONE, 10000);
            File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "FacebookVideos");
            // The finished file is found by its _video.mp4 suffix in the FacebookVideos folder
            // under the public Movies directory.
            File video = movies.listFiles((dir, name) -> name.endsWith("_video.mp4"))[0];
            assertEquals(4000, video.length());
            // The row looked up by that path records the server's URL as videoUrl.
            assertEquals(server.url("/facebook.com/v.mp4"), MyApplication.database.getVideoByPath(video.getPath()).videoUrl);
        }
    }
}
