// Stand-in for FastAdapter, under the minified name the app uses: j = its select extension, l/m = the click and
// long-click listeners (handed to the real adapter by the drawer), g = item count; F = recursive, E =
// notifyAdapterItemRangeRemoved, x = getItem, J = withSavedInstanceState, y = getPreItemCount,
// z = getPreItemCountByOrder.
package wa;

import android.os.Bundle;

import androidx.fragment.app.i0_2;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.fastadapter.utils.AdapterPredicate;
import com.mikepenz.fastadapter.utils.Triple;

public class b_2<Item extends IItem> extends FastAdapter<Item> {
    public final ab.c_2 j = new ab.c_2(getSelectExtension());
    public OnClickListener<Item> l;
    public OnLongClickListener<Item> m;
    public int g;

    @Override
    protected void cacheSizes() {
        super.cacheSizes();
        g = getItemCount();
    }

    public i0_2<Boolean, Item, Integer> F(AdapterPredicate<Item> predicate, int globalStartPosition, boolean stopOnMatch) {
        Triple<Boolean, Item, Integer> result = recursive(predicate, globalStartPosition, stopOnMatch);
        return new i0_2<>(result.first, result.second, result.third);
    }

    public void E(int position, int itemCount) {
        notifyAdapterItemRangeRemoved(position, itemCount);
    }

    public Item x(int position) {
        return getItem(position);
    }

    public void J(Bundle savedInstanceState, String prefix) {
        withSavedInstanceState(savedInstanceState, prefix);
    }

    public int y(int position) {
        return getPreItemCount(position);
    }

    public int z(int order) {
        return getPreItemCountByOrder(order);
    }
}
