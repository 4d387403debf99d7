// Stand-in for MaterialDrawer's PrimaryDrawerItem, under the minified name the app uses: a = identifier,
// d = selectable, f = OnDrawerItemClickListener, m = text colour (handed to the real item when an adapter takes
// it); A() = withName(int), z() = withIcon(int).
package hb;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

public class g_2 extends PrimaryDrawerItem implements ib.a_2<PrimaryDrawerItem, AbstractBadgeableDrawerItem.ViewHolder> {
    /**
     * sync() copies a and d over values withIdentifier or withSelectable set.
     */
    public long a = mIdentifier;
    public boolean d = mSelectable;
    public Drawer.OnDrawerItemClickListener f;
    public fb.b_2 m;

    public void A(int nameRes) {
        withName(nameRes);
    }

    public void z(int iconRes) {
        withIcon(iconRes);
    }

    @Override
    public void sync() {
        mIdentifier = a;
        mSelectable = d;
        mOnDrawerItemClickListener = f;
        textColor = m == null ? null : m.sync();
    }
}
