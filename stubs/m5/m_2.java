// Stand-in for ExoPlayer's ListenerSet, under the minified name the app uses: its handler (b), queueEvent (b),
// flushEvents (a) and release (c). The real player keeps and releases its own listeners. HandlerWrapper is
// ExoPlayer's handler wrapper: the handler (o) and sendEmptyMessage (m), delivered at once.
package m5;

import android.os.Handler;
import android.os.Looper;

public class m_2 {
    public final HandlerWrapper b = new HandlerWrapper(new Handler(Looper.getMainLooper()));

    /**
     * Empty: queued events reach no listener, though ListenerSet delivers them on flush.
     */
    public void b(int eventFlag, Object event) {
    }

    public void a() {
    }

    public void c() {
    }

    public static final class HandlerWrapper {
        public final Handler o;

        public HandlerWrapper(Handler handler) {
            o = handler;
        }

        public void m(int what) {
            o.dispatchMessage(o.obtainMessage(what));
        }
    }
}
