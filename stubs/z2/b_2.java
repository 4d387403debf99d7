// Stand-in for Glide's BitmapImageViewTarget, under the minified name the app uses.
package z2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class b_2 extends BitmapImageViewTarget implements e_2<Bitmap> {
    public b_2(ImageView view) {
        super(view);
    }
}
