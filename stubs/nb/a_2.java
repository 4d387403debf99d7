// Stand-in for Materialize's UIUtils, under the minified name the app uses: a = convertDpToPixel,
// b = getNavigationBarHeight, c = getStatusBarHeight, d = getThemeColor, e = getThemeColorFromAttrOrRes,
// f = setFlag.
package nb;

import android.app.Activity;
import android.content.Context;

import com.mikepenz.materialize.util.UIUtils;

public class a_2 {
    public static float a(float dp, Context context) {
        return UIUtils.convertDpToPixel(dp, context);
    }

    public static int b(Context context) {
        return UIUtils.getNavigationBarHeight(context);
    }

    public static int c(Context context, boolean force) {
        return UIUtils.getStatusBarHeight(context, force);
    }

    public static int d(Context context, int attr) {
        return UIUtils.getThemeColor(context, attr);
    }

    public static int e(Context context, int attr, int res) {
        return UIUtils.getThemeColorFromAttrOrRes(context, attr, res);
    }

    public static void f(Activity activity, int bits, boolean on) {
        UIUtils.setFlag(activity, bits, on);
    }
}
