// Stand-in for androidx.core's RoundedBitmapDrawableFactory, under the minified name the app uses.
package g0;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class d_2 {
    public static c_2 a(Resources res, Bitmap bitmap) {
        return new c_2(RoundedBitmapDrawableFactory.create(res, bitmap));
    }
}
