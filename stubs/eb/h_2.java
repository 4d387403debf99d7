// Stand-in for DrawerBuilder's sticky footer click listener, under the minified name the app uses: runs the
// clicked footer item's own listener like a list item's.
package eb;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class h_2 implements View.OnClickListener {
    private final k_2 builder;

    public h_2(k_2 builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // Unlike the real one, the view is not marked selected here.
        i_2.click(builder, view, -1, (IDrawerItem) view.getTag());
    }
}
