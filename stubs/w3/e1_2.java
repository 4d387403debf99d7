// Stand-in for ExoPlayer's SimpleExoPlayer, under the minified name the app uses: the real 2.19.1 SimpleExoPlayer
// plays. The fields are the player parts that the app's inlined release() walks through; the release message
// that the walk sends to the internal player (c.g.t.m(7)) ends in the real release().
package w3;

import android.content.Context;
import android.media.AudioTrack;
import android.view.Surface;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

@SuppressWarnings("deprecation")
public class e1_2 extends SimpleExoPlayer {
    /**
     * No player code reads q, r, s, H or C, so setting them changes no playback.
     */
    public AudioTrack q;
    public final NoisyManager k = new NoisyManager();
    public final f1_2 m;
    public final h1_2 n = new h1_2();
    public final i1_2 o = new i1_2();
    public final d_2 l = new d_2();
    public final x3.v_2 j = new x3.v_2();
    public final y_2 c;
    public Surface r;
    public boolean s;
    public boolean H;
    public List<Object> C;

    public e1_2(Context context) {
        super(new SimpleExoPlayer.Builder(context));
        m = new f1_2(context);
        c = new y_2(this);
    }

    // verifyApplicationThread and removeSurfaceCallbacks: the real release() does both itself.
    public void a0() {
    }

    public void R() {
    }

    // AudioBecomingNoisyManager: the real player registers none unless asked to.
    public static final class NoisyManager {
        public void a(boolean enabled) {
        }
    }
}
