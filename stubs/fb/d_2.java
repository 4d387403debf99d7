// Stand-in for MaterialDrawer's ImageHolder, under the minified name the app uses.
package fb;

import android.graphics.drawable.Drawable;

import com.mikepenz.materialdrawer.holder.ImageHolder;

public class d_2 extends ImageHolder {
    public d_2(Drawable icon) {
        super(icon);
    }

    public d_2(int iconRes) {
        super(iconRes);
    }
}
