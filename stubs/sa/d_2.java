// Stand-in for the app-rating library's preferences under their minified name.
package sa;

import android.content.Context;

public class d_2 extends rating.RatingPrefs {

    /** setShowAgain */
    public static void a(Context context, boolean showAgain) {
        setShowAgain(context, showAgain);
    }
}
