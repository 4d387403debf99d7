// Stand-in for ExoPlayer's AudioFocusManager, under the minified name the app uses (c = player control,
// a() = abandon focus); the real player's release() abandons its own audio focus.
package w3;

public class d_2 {
    public Object c;

    public void a() {
    }
}
