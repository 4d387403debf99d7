// Stand-in for MaterialDrawer's IProfile, under the minified name the app uses: a() = isSelectable().
package ib;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public interface b_2<T> extends IProfile<T> {
    default boolean a() {
        return isSelectable();
    }
}
