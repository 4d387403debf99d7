// Stand-in for androidx.core's RoundedBitmapDrawable, under the minified name the app uses: draws the real
// rounded drawable it wraps.
package g0;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

public class c_2 extends DrawableWrapperCompat {
    final RoundedBitmapDrawable r;

    c_2(RoundedBitmapDrawable r) {
        super(r);
        this.r = r;
    }

    // setCornerRadius(float)
    public void b(float radius) {
        r.setCornerRadius(radius);
    }
}
