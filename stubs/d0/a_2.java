// Stand-in for ContextCompat / AppCompatResources, under the minified name the app uses.
package d0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public class a_2 {
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable c(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
