// Stand-in for MaterialDrawer's DrawerUtils, under the minified name the app uses: b = setStickyFooterSelection,
// which marks the footer entry at position (after the divider, if any) and, when asked, clicks it.
package eb;

import android.view.View;
import android.widget.LinearLayout;

public class l_2 {
    public static void b(k_2 builder, int position, Boolean fireOnClick) {
        if (position > -1 && builder.z instanceof LinearLayout) {
            LinearLayout footer = (LinearLayout) builder.z;
            int index = builder.A ? position + 1 : position;
            if (index < footer.getChildCount()) {
                View view = footer.getChildAt(index);
                // Earlier footer and list selections are not cleared here, unlike DrawerUtils.
                view.setActivated(true);
                view.setSelected(true);
                if (Boolean.TRUE.equals(fireOnClick)) {
                    view.performClick();
                }
            }
        }
    }
}
