// Stand-in for Glide's DrawableImageViewTarget, under the minified name the app uses.
package z2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class d_2 extends DrawableImageViewTarget implements e_2<Drawable> {
    public d_2(ImageView view) {
        super(view);
    }
}
