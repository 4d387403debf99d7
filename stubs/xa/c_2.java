// Stand-in for FastAdapter's ModelAdapter (as the ItemAdapter DrawerBuilder makes), under the minified name the
// app uses: a = its FastAdapter, b = its order, c = its item list; h = add, i = addInternal, l = intercept. Items
// are handed their app-written fields (ib.a_2.sync) as they come in.
package xa;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IInterceptor;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ModelAdapter;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class c_2<Model, Item extends IItem> extends ModelAdapter<Model, Item> {
    public wa.b_2 a;
    public int b;
    public final wa.n_2<Item> c;

    public c_2() {
        this(new bb.d_2<>());
    }

    private c_2(bb.d_2<Item> items) {
        super(items, (IInterceptor) IInterceptor.DEFAULT);
        c = items;
    }

    @Override
    public AbstractAdapter<Item> withFastAdapter(FastAdapter<Item> fastAdapter) {
        // Throws ClassCastException unless the adapter is a wa.b_2, whereas ModelAdapter accepts
        // any FastAdapter.
        a = (wa.b_2) fastAdapter;
        return super.withFastAdapter(fastAdapter);
    }

    @Override
    public void setOrder(int order) {
        b = order;
        super.setOrder(order);
    }

    @SafeVarargs
    public final void h(Model... items) {
        sync(Arrays.asList(items));
        add(items);
    }

    public void i(int position, List<Item> items) {
        addInternal(position, items);
    }

    public List<Item> l(List<Model> models) {
        sync(models);
        return intercept(models);
    }

    // Calls sync on ib.a_2 items before they are added or intercepted; ModelAdapter's own add and
    // intercept have no such step.
    private static void sync(List<?> items) {
        for (Object item : items) {
            if (item instanceof ib.a_2) {
                ((ib.a_2) item).sync();
            }
        }
    }
}
