// Stand-in for ExoPlayer's ExoPlayerImplInternal, under the minified name the app uses: released (L), the
// playback thread (u), the handler (t), the release timeout (H) and the clock (C). Release message 7 on t runs
// the real player's release() and marks it released.
package w3;

import android.os.Handler;
import android.os.SystemClock;

import m5.m_2;

public class b0_2 {
    public boolean L;
    public final Thread u;
    public final m_2.HandlerWrapper t;
    public final long H = 500L;
    public final Clock C = SystemClock::elapsedRealtime;

    b0_2(e1_2 player) {
        u = player.getPlaybackLooper().getThread();
        // Runs on the application looper, not the playback thread; other messages are dropped.
        t = new m_2.HandlerWrapper(new Handler(player.getApplicationLooper(), message -> {
            if (message.what == 7) {
                player.release();
                L = true;
            }
            return true;
        }));
    }

    public interface Clock {
        long a();
    }
}
