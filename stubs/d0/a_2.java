// Stand-in for androidx.core's ContextCompat, under the minified name the app uses.
package d0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int b(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static Drawable c(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }
}
