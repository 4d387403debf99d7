// Stand-in for MaterialDrawer's ProfileDrawerItem, under the minified name the app uses: h = icon, i = name,
// which the real account header reads through getIcon() and getName().
package hb;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;

public class h_2 extends ProfileDrawerItem implements ib.b_2<ProfileDrawerItem> {
    public ImageHolder h;
    public StringHolder i;

    /**
     * withIcon and withName don't reach these getters, which return h and i.
     */
    @Override
    public ImageHolder getIcon() {
        return h;
    }

    @Override
    public StringHolder getName() {
        return i;
    }
}
