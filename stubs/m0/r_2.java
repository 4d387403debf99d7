// Stand-in for androidx.core's ViewCompat transition-name map, under the minified name the app uses. The code
// only reads it (a vestige of inlined ViewCompat calls).
package m0;

import android.view.View;

import java.util.WeakHashMap;

public class r_2 {
    public static final WeakHashMap<View, String> a = new WeakHashMap<>();
}
