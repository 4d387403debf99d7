// Stand-in for ExoPlayer's Util, under the minified name the app uses: a = SDK_INT, e = DEVICE_DEBUG_INFO,
// x() = getUserAgent, a(o, o) = areEqual.
package m5;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

public class c0_2 {
    public static final int a = Util.SDK_INT;
    public static final String e = Util.DEVICE_DEBUG_INFO;

    public static String x(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }

    public static boolean a(Object o1, Object o2) {
        return Util.areEqual(o1, o2);
    }
}
