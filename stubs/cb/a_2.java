// Stand-in for Iconics' IconicsDrawable, under the minified name the app uses.
package cb;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class a_2 extends IconicsDrawable {
    public final Context a;

    public a_2(Context context, IIcon icon) {
        super(context, icon);
        a = context;
    }

    public a_2 b(int color) {
        color(color);
        return this;
    }

    public a_2 a(int color) {
        backgroundColor(color);
        return this;
    }

    public a_2 j(int sizeDp) {
        sizeDp(sizeDp);
        return this;
    }

    public a_2 g(int paddingDp) {
        paddingDp(paddingDp);
        return this;
    }
}
