// Stand-in for Iconics' IconicsDrawable, under the minified name the app uses: a = context, b/c = width/height as
// the app's inlined sizePx sets them; b() = color, a() = backgroundColor, h() = paddingPx, g() = paddingDp,
// j() = sizeDp.
package cb;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class a_2 extends IconicsDrawable {
    public final Context a;
    public int b = -1;
    public int c = -1;

    public a_2(Context context, IIcon icon) {
        super(context, icon);
        a = context;
    }

    /**
     * Until b or c is set to zero or more, IconicsDrawable's own size is reported.
     */
    @Override
    public int getIntrinsicWidth() {
        return b >= 0 ? b : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return c >= 0 ? c : super.getIntrinsicHeight();
    }

    public void b(int color) {
        color(color);
    }

    public void a(int color) {
        backgroundColor(color);
    }

    public void h(int paddingPx) {
        paddingPx(paddingPx);
    }

    public void g(int paddingDp) {
        paddingDp(paddingDp);
    }

    public void j(int sizeDp) {
        sizeDp(sizeDp);
    }
}
