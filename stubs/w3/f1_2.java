// Stand-in for ExoPlayer's StreamVolumeManager, under the minified name the app uses: the context (a) and the
// volume receiver (e), which the real player registers itself, so e stays null here.
package w3;

import android.content.BroadcastReceiver;
import android.content.Context;

public class f1_2 {
    public final Context a;
    public c_2 e;

    f1_2(Context context) {
        a = context;
    }

    public abstract static class c_2 extends BroadcastReceiver {
    }
}
