// Stand-in for ExoPlayer's WifiLockManager, under the minified name the app uses (d = stayAwake, a() = update);
// the real player holds no wifi lock unless a wake mode is set, and releases its own.
package w3;

public class i1_2 {
    public boolean d;

    public void a() {
    }
}
