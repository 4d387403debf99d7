/*
 * Drives QualityDialog inside a test activity that implements the quality callback and records
 * every choice. A local page server serves three payloads of known size, and metadata shadows give
 * the HD link a duration and a frame, so the sheet's sizes, duration and row visibility can be
 * checked exactly. The first test checks the full sheet and the HD choice; the second checks a
 * sheet without HD, the watch action and the audio choice.
 */
package app.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import java.util.*;
import app.download.FacebookFile;
import facebook.video.downloader.facebook.saver.R;
import util.VideoDownloader;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J8: the quality sheet, hosted as a library caller would: an activity that takes the choice. */
@RunWith(RobolectricTestRunner.class)
public class QualityDialogJobTest {
    public static class Host extends AppCompatActivity implements VideoDownloader.QualityCallback {
        /**
         * Each entry holds the six callback arguments in order, so a test compares a whole choice
         * at once.
         */
        final List<List<Object>> choices = new ArrayList<>();

        @Override
        public void onQualitySelected(int quality, String url, String sizeMb, long durationMs, boolean isAudio, boolean showMoreResolutions) {
            choices.add(Arrays.asList(quality, url, sizeMb, durationMs, isAudio, showMoreResolutions));
        }
    }

    private Host host;
    private AppTestSupport.PageServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        host = Robolectric.buildActivity(Host.class).setup().get();
        server = new AppTestSupport.PageServer();
        // Sizes are picked for readable labels: 3*1024*1024 bytes shows as 3.00MB, 512000 bytes as
        // 500.00KB (512000/1024), and 2048 bytes as 2.00KB.
        server.pages.put("/facebook.com/hd.mp4", new byte[3 * 1024 * 1024]);
        server.pages.put("/facebook.com/sd.mp4", new byte[512000]);
        server.pages.put("/facebook.com/a.mp4", new byte[2048]);
    }

    private View show(FacebookFile file) {
        QualityDialog dialog = new QualityDialog();
        dialog.videoInfo = file;
        dialog.callback = host;
        dialog.show(host.getSupportFragmentManager(), "quality");
        // Runs the pending show transaction now so getView returns the sheet instead of null.
        host.getSupportFragmentManager().executePendingTransactions();
        return dialog.getView();
    }

    private static String text(View sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void theSheetListsTheQualitiesWithTheirSizesAndHandsOnTheChoice() throws Exception {
        FacebookFile file = new FacebookFile();
        file.hdUrl = server.url("/facebook.com/hd.mp4");
        file.videoUrl = server.url("/facebook.com/sd.mp4");
        file.audioUrl = server.url("/facebook.com/a.mp4");
        file.fileName = "clip";
        // 125000 ms is 2 minutes 5 seconds, which the sheet must show as " 02:05 ".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.hdUrl, Collections.emptyMap()), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        ShadowMediaMetadataRetriever.addFrame(file.hdUrl, Collections.emptyMap(), 2, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        View sheet = show(file);
        // Sizes and duration are filled in asynchronously, so the test polls for up to 10 seconds
        // until every label carries its unit.
        MediaJobsSupport.await(() -> text(sheet, R.id.sizeAudio).endsWith("KB") && text(sheet, R.id.size1).endsWith("MB")
                && text(sheet, R.id.size2).endsWith("KB") && text(sheet, R.id.file_duration).contains(":"), 10000);
        assertEquals(Arrays.asList("3.00MB", "500.00KB", "2.00KB", " 02:05 "), Arrays.asList(text(sheet, R.id.size1),
                text(sheet, R.id.size2), text(sheet, R.id.sizeAudio), text(sheet, R.id.file_duration)));
        for (int row : new int[]{R.id.llFirstHD, R.id.llMedium, R.id.llAudio, R.id.llWatch}) {
            assertEquals(View.VISIBLE, sheet.findViewById(row).getVisibility());
        }
        assertEquals(View.GONE, sheet.findViewById(R.id.llMoreResolution).getVisibility());
        sheet.findViewById(R.id.llFirstHD).performClick();
        // HD answers quality 0 with the HD link, size "3.0" MB, the 125000 ms duration from the
        // metadata, not audio, and no more resolutions.
        assertEquals(Arrays.asList(0, file.hdUrl, "3.0", 125000L, false, false), host.choices.get(0));
    }

    @Test
    public void withoutHdItOffersMoreResolutionsWatchesTheStreamAndTheAudioRowAnswersForAudio() throws Exception {
        FacebookFile sd = new FacebookFile();
        sd.videoUrl = server.url("/facebook.com/sd.mp4");
        View sheet = show(sd);
        // With no hdUrl the HD row is hidden and the more-resolutions row is shown instead.
        assertEquals(View.GONE, sheet.findViewById(R.id.llFirstHD).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.llMoreResolution).getVisibility());
        sheet.findViewById(R.id.llWatch).performClick();
        Intent watch = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerActivityNew.class.getName(), watch.getComponent().getClassName());
        // Watch must start VideoPlayerActivityNew with the SD link in the videofilename extra.
        assertEquals(sd.videoUrl, watch.getStringExtra("videofilename"));

        FacebookFile audio = new FacebookFile();
        audio.audioUrl = server.url("/facebook.com/a.mp4");
        View audioSheet = show(audio);
        MediaJobsSupport.await(() -> text(audioSheet, R.id.sizeAudio).endsWith("KB"), 10000);
        audioSheet.findViewById(R.id.llAudio).performClick();
        // The audio row answers quality 1 with isAudio true; 2048 bytes is 2048/1048576 =
        // 0.001953125 MB, and duration is 0 because no metadata was added for this link.
        assertEquals(Arrays.asList(1, audio.audioUrl, "0.001953125", 0L, true, false), host.choices.get(0));
    }

    @After
    public void tearDown() {
        // Stops the page server after every test, pass or fail.
        server.close();
    }
}
