// Stand-in for Materialize's ImageHolder, under the minified name the app uses (b = applyTo(holder, view, tag)).
package mb;

import android.widget.ImageView;

import com.mikepenz.materialize.holder.ImageHolder;

public class a_2 {
    public static boolean b(ImageHolder imageHolder, ImageView imageView, String tag) {
        return ImageHolder.applyTo(imageHolder, imageView, tag);
    }
}
