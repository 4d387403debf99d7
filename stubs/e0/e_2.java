// Stand-in for androidx.core's ResourcesCompat, under the minified name the app uses.
package e0;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public class e_2 {
    public static int a(Resources res, int colorRes, Resources.Theme theme) {
        return ResourcesCompat.getColor(res, colorRes, theme);
    }
}
