// Stand-in for ExoPlayer's Log, under the minified name the app uses (c = w).
package m5;

import com.google.android.exoplayer2.util.Log;

public class n_2 {
    public static void c(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
