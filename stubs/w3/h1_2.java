// Stand-in for ExoPlayer's WakeLockManager, under the minified name the app uses (d = stayAwake, a() = update);
// the real player holds no wake lock unless a wake mode is set, and releases its own.
package w3;

public class h1_2 {
    public boolean d;

    public void a() {
    }
}
