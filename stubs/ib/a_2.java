// Stand-in for MaterialDrawer's IDrawerItem, under the minified name the app uses: e() = getIdentifier(),
// p() = generateView(context, parent). sync() hands fields the app wrote to the real item (see hb).
package ib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public interface a_2<T, VH extends RecyclerView.ViewHolder> extends IDrawerItem<T, VH> {
    default long e() {
        return getIdentifier();
    }

    default View p(Context context, ViewGroup parent) {
        return generateView(context, parent);
    }

    default void sync() {
    }
}
