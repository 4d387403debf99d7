// Stand-in for appcompat's ActionBarDrawerToggle, under the minified name the app uses: a real toggle that also
// exposes the drawer (b), its arrow (c), the indicator flag (f), the open/close descriptions (g, h) and the
// toolbar click listener (i) that the inlined drawer code reads and writes.
package f;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 extends ActionBarDrawerToggle {
    public final DrawerLayout b;
    public final Drawable c;
    public boolean f = true;
    public final int g;
    public final int h;
    public View.OnClickListener i;
    final Toolbar t;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        b = drawerLayout;
        c = getDrawerArrowDrawable();
        g = openRes;
        h = closeRes;
        t = toolbar;
    }

    // setPosition(float)
    public void f(float position) {
        // Any position but 1 clears the mirror; appcompat changes it only at exactly 0 or 1.
        getDrawerArrowDrawable().setVerticalMirror(position == 1f);
        getDrawerArrowDrawable().setProgress(position);
    }

    // setActionBarUpIndicator(Drawable, int), toolbar variant
    public void e(Drawable upDrawable, int contentDescRes) {
        // A zero res clears the description; appcompat restores the toolbar's original one.
        t.setNavigationIcon(upDrawable);
        t.setNavigationContentDescription(contentDescRes);
    }
}
