// Stand-in for MaterialDrawer's DrawerUIUtils, under the minified name the app uses (b = getOptimalDrawerWidth).
package jb;

import android.content.Context;

import com.mikepenz.materialdrawer.util.DrawerUIUtils;

public class c_2 {
    public static int b(Context context) {
        return DrawerUIUtils.getOptimalDrawerWidth(context);
    }
}
