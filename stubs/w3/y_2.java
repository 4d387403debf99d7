// Stand-in for ExoPlayer's ExoPlayerImpl, under the minified name the app uses: the internal player (g), the
// listener set (h), the playback-info handler (e), the analytics collector (m), the bandwidth meter (o) and the
// playback info (x) that the app's inlined release() reads.
package w3;

import android.os.Handler;
import android.os.Looper;

import m5.m_2;

public class y_2 {
    public final b0_2 g;
    public final m_2 h = new m_2();
    public final m_2.HandlerWrapper e = new m_2.HandlerWrapper(new Handler(Looper.getMainLooper()));
    public final x3.v_2 m;
    public final BandwidthMeter o = new BandwidthMeter();
    public r0_2 x = new r0_2();

    y_2(e1_2 player) {
        g = new b0_2(player);
        m = player.j;
    }

    // The real player removes its analytics listener from its own meter on release.
    public static final class BandwidthMeter {
        public void f(x3.v_2 listener) {
        }
    }
}
