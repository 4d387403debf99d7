// Stand-in for DrawerBuilder's drawer listener when there is no toggle, under the minified name the app uses;
// the app sets no OnDrawerListener, so it has nothing to pass on.
package eb;

import androidx.drawerlayout.widget.DrawerLayout;

public class g_2 extends DrawerLayout.SimpleDrawerListener {
    public g_2(k_2 builder) {
    }
}
