// Stand-in for DrawerBuilder's item click listener, under the minified name the app uses: runs the item's own
// OnDrawerItemClickListener and, unless that consumes the click, closes the drawer.
package eb;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class i_2 implements OnClickListener<IDrawerItem> {
    private final k_2 builder;

    public i_2(k_2 builder) {
        this.builder = builder;
    }

    @Override
    public boolean onClick(View view, IAdapter<IDrawerItem> adapter, IDrawerItem item, int position) {
        return click(builder, view, position, item);
    }

    static boolean click(k_2 builder, View view, int position, IDrawerItem item) {
        Drawer.OnDrawerItemClickListener listener = item instanceof AbstractDrawerItem
                ? ((AbstractDrawerItem) item).getOnDrawerItemClickListener() : null;
        // Only the item's own listener runs here; the real one also resets the sticky footer
        // selection and calls the drawer's OnDrawerItemClickListener.
        boolean consumed = listener != null && listener.onItemClick(view, position, item);
        if (!consumed) {
            builder.closeDrawerDelayed();
        }
        return consumed;
    }
}
