// Stand-in for the predicate FastAdapter.getItemById passes to recursive(): matches the item with the identifier.
package wa;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.utils.AdapterPredicate;

public class c_2<Item extends IItem> implements AdapterPredicate<Item> {
    private final long identifier;

    public c_2(FastAdapter<Item> fastAdapter, long identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean apply(IAdapter<Item> lastParentAdapter, int lastParentPosition, Item item, int position) {
        return item.getIdentifier() == identifier;
    }
}
