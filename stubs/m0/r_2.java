// Stand-in for androidx.core's ViewCompat, under the minified name the app uses; field a stands for its
// private transition-name map, which the app only reads.
package m0;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public class r_2 extends ViewCompat {
    /**
     * A fresh map that ViewCompat itself never fills.
     */
    public static final WeakHashMap<View, String> a = new WeakHashMap<>();
}
