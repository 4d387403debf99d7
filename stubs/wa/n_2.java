// Stand-in for FastAdapter's IItemList, under the minified name the app uses.
package wa;

import com.mikepenz.fastadapter.IItemList;

public interface n_2<Item> extends IItemList<Item> {
}
