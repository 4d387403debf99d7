// Stand-in for DrawerBuilder's ActionBarDrawerToggle, under the minified name the app uses: a real toggle whose
// icon, as in DrawerBuilder without animateActionBarDrawerToggle, does not follow the drawer's slide.
package eb;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class f_2 extends f.c_2 {
    public f_2(k_2 builder, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
    }

    /**
     * No OnDrawerListener is told of the slide here, unlike the real toggle.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, 0);
    }
}
