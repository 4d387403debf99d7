// Stand-in for Materialize's UIUtils, under the minified name the app uses.
package nb;

import android.content.Context;

import com.mikepenz.materialize.util.UIUtils;

public class a_2 {
    public static int d(Context ctx, int attr) {
        return UIUtils.getThemeColor(ctx, attr);
    }
}
