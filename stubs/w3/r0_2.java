// Stand-in for ExoPlayer's PlaybackInfo, under the minified name the app uses: the period (b) and positions
// (p, q, r) the app's inlined release() resets; the real player keeps its own.
package w3;

import com.google.android.exoplayer2.source.MediaSource;

public class r0_2 {
    public MediaSource.MediaPeriodId b;
    public long p;
    public long q;
    public long r;

    /**
     * Both return this unchanged, not an updated copy.
     */
    public r0_2 g(int playbackState) {
        return this;
    }

    public r0_2 a(MediaSource.MediaPeriodId periodId) {
        return this;
    }
}
