// Stand-in for Glide's Util, under the minified name the app uses.
package c3;

import com.bumptech.glide.util.Util;

public class j_2 {
    // assertMainThread()
    public static void a() {
        Util.assertMainThread();
    }
}
