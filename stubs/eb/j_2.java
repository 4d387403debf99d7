// Stand-in for DrawerBuilder's item long-click listener, under the minified name the app uses; the app sets no
// OnDrawerItemLongClickListener, so a long click is left unhandled.
package eb;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class j_2 implements OnLongClickListener<IDrawerItem> {
    public j_2(k_2 builder) {
    }

    @Override
    public boolean onLongClick(View view, IAdapter<IDrawerItem> adapter, IDrawerItem item, int position) {
        return false;
    }
}
