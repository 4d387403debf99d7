// Stand-in for MaterialDrawer's Drawer, under the minified name the app uses: a real Drawer over the builder (a);
// b() = getDrawerItems(), a() = closeDrawer(). a_2 is its OnDrawerItemClickListener (a = onItemClick).
package eb;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.List;

public class d_2 extends Drawer {
    public final k_2 a;

    public d_2(k_2 builder) {
        super(builder.sync());
        a = builder;
        if (builder.q != null) {
            builder.q.setDrawer(this);
        }
    }

    public List<IDrawerItem> b() {
        return getDrawerItems();
    }

    public void a() {
        closeDrawer();
    }

    public interface a_2 extends OnDrawerItemClickListener {
        boolean a(View view, int position, ib.a_2 drawerItem);

        @Override
        default boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
            return a(view, position, (ib.a_2) drawerItem);
        }
    }
}
