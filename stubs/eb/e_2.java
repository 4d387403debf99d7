// Stand-in for DrawerBuilder's toolbar navigation click listener, under the minified name the app uses: opens
// the drawer, or closes it when open.
package eb;

import android.view.View;

public class e_2 implements View.OnClickListener {
    private final k_2 builder;

    public e_2(k_2 builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        if (builder.j.isDrawerOpen(builder.p)) {
            builder.j.closeDrawer(builder.p);
        } else {
            builder.j.openDrawer(builder.p);
        }
    }
}
