/*
 * Plays generated silent WAV audio through VideoPlayerActivityNew from local test servers and
 * checks which URI the player ends up on. The play helper builds the launch intent from the three
 * extras and runs the activity through setup. The source helper then reads the chosen URI back
 * from the player's current media item. The stream test checks orientation and the interstitial
 * while the body is held, then counts down release and waits for playback to finish the activity.
 * The fallback test counts live playback threads against a baseline to show that the failed first
 * player was released.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import com.tallatia.fbvideodownloader.AppTestSupport;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import java.nio.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J18: the player plays a file, a content URI or a stream, falls back once to videoUrl, shows its ads and lets go. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
    }

    /** A WAV file of silence, which the player's own extractors read. */
    private static byte[] wav(int millis) {
        // At 8000 samples per second there are 8 per millisecond, so 2000 ms gives 16000 samples.
        int samples = 8 * millis;
        // Each sample takes two bytes after the 44-byte header, so 2000 ms makes a 32044-byte
        // array. allocate zero-fills the sample area, which is what makes it silent, and RIFF
        // fields are little-endian.
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8, that is 36 plus the data length. The fmt chunk
        // is 16 bytes: PCM format 1, one channel, 8000 Hz, a byte rate of 16000 (8000 × 2), block
        // align 2 and 16 bits. The data chunk length follows.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        return b.array();
    }

    /**
     * Extras given as null stay absent from the intent. setup runs create, start and resume, so
     * the player already has its media item when the controller is returned.
     */
    private static ActivityController<VideoPlayerActivityNew> play(String file, String fileUri, String videoUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivityNew.class)
                .putExtra("videofilename", file).putExtra("fileUri", fileUri).putExtra("videoUrl", videoUrl);
        return Robolectric.buildActivity(VideoPlayerActivityNew.class, intent).setup();
    }

    /**
     * Reads the URI the player actually holds, which shows whether a fallback to videoUrl took
     * place.
     */
    private static String source(VideoPlayerActivityNew player) {
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void aStreamPlaysToItsEndWithOneInterstitialAndThePlayerIsReleasedOnLeaving() throws Exception {
        try (MediaJobsSupport.SlowFileServer server = new MediaJobsSupport.SlowFileServer(wav(2000))) {
            // A plain http URL is passed as the file name, with no fileUri or videoUrl, and the
            // next assertion shows the player uses it as is.
            ActivityController<VideoPlayerActivityNew> controller = play(server.url("/facebook.com/v.wav"), null, null);
            VideoPlayerActivityNew activity = controller.get();
            assertEquals(server.url("/facebook.com/v.wav"), source(activity));
            // Each click toggles the requested orientation: landscape first, then back to
            // portrait.
            activity.fullscreenIcon.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            activity.fullscreenIcon.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

            // The interstitial is set asynchronously, so countShows can only be attached once the
            // field is non-null.
            MediaJobsSupport.await(() -> activity.interstitialAd != null, 2000);
            int[] shown = MediaJobsSupport.countShows(activity.interstitialAd);
            // The activity must still be running while the server holds back the body. Counting
            // down release below is what lets playback reach its end.
            assertFalse(activity.isFinishing());
            server.release.countDown();
            // Reaching the end of the 2-second clip finishes the activity; 10 s leaves room for
            // the transfer.
            MediaJobsSupport.await(activity::isFinishing, 10000);
            // Back is pressed after the end and the looper idled, so a second ad show would be
            // counted before the assertion.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, shown[0]); // at the end, not again on back

            // The playback thread is captured before destroy; after destroy it must exit within 5
            // s, which proves the player was released.
            Thread playback = activity.player.getPlaybackLooper().getThread();
            controller.pause().stop().destroy();
            playback.join(5000);
            assertFalse(playback.isAlive());
        }
    }

    /**
     * Counts live threads across the whole JVM by their name, so callers compare against a
     * baseline taken first rather than against zero.
     */
    private static long playbackThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback") && t.isAlive()).count();
    }

    @Test
    public void anUnplayableFileFallsBackOnceToVideoUrlThenShowsTheErrorDialog() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            server.pages.put("/facebook.com/v.wav", wav(200));
            long before = playbackThreads();
            // The content URI names no existing item, so the first player fails and the activity
            // falls back to videoUrl, which serves a 200 ms clip.
            VideoPlayerActivityNew fallback = play("clip.mp4", "content://media/external/video/media/404", server.url("/facebook.com/v.wav")).get();
            MediaJobsSupport.await(fallback::isFinishing, 10000); // played from videoUrl to its end
            assertEquals(server.url("/facebook.com/v.wav"), source(fallback));
            // Exactly one thread more than the baseline: the fallback player is still alive in the
            // finished, undestroyed activity, while the failed one is gone.
            MediaJobsSupport.await(() -> playbackThreads() == before + 1, 5000); // the failed first player was let go
            // A successful fallback shows no error dialog.
            assertNull(ShadowDialog.getLatestDialog());

            // The path does not exist and gone.mp4 is not among the served pages, so both sources
            // fail.
            VideoPlayerActivityNew failing = play("clip.mp4", "/none/clip.mp4", server.url("/facebook.com/gone.mp4")).get();
            MediaJobsSupport.await(() -> ShadowDialog.getLatestDialog() != null, 10000);
            // videoUrl was tried once, and the dialog appears instead of a further retry.
            assertEquals(server.url("/facebook.com/gone.mp4"), source(failing));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(failing.isFinishing());
            // The activity stays open until OK is pressed, and only then finishes.
            MediaJobsSupport.press(android.R.id.button1); // OK
            assertTrue(failing.isFinishing());
        }
    }
}
