// Stand-in for FastAdapter's DefaultItemListImpl, under the minified name the app uses: a = its FastAdapter,
// b = its items.
package bb;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.utils.DefaultItemListImpl;

import java.util.List;

public class d_2<Item extends IItem> extends DefaultItemListImpl<Item> implements wa.n_2<Item> {
    public wa.b_2 a;
    public final List<Item> b = mItems;

    @Override
    public void setFastAdapter(FastAdapter<Item> fastAdapter) {
        // Throws ClassCastException unless fastAdapter is a wa.b_2.
        a = (wa.b_2) fastAdapter;
        super.setFastAdapter(fastAdapter);
    }
}
