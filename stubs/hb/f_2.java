// Stand-in for MaterialDrawer's ContainerDrawerItem, under the minified name the app uses: h = height, i = view,
// j = position (1 = TOP, 2 = BOTTOM, 3 = NONE), k = divider, handed to the real item when an adapter takes it.
package hb;

import android.view.View;

import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.model.ContainerDrawerItem;

public class f_2 extends ContainerDrawerItem implements ib.a_2<ContainerDrawerItem, ContainerDrawerItem.ViewHolder> {
    public DimenHolder h;
    public View i;
    public int j = 1;
    public boolean k;

    @Override
    public void sync() {
        withHeight(h);
        withView(i);
        withViewPosition(Position.values()[j - 1]);
        withDivider(k);
    }
}
