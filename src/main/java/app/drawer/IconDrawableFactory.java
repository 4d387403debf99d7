/*
 * Supplies the placeholder drawable for drawer images. It builds a cb.a_2 for the mdf_person icon,
 * passes the accent and primary colors and then 56 and 16 to its methods, and ignores name. Being
 * abstract, it leaves any other DrawerImages.Provider methods to subclasses.
 */
package app.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import facebook.video.downloader.facebook.saver.R;

public abstract class IconDrawableFactory implements DrawerImages.Provider {
    @Override
    public Drawable getPlaceholder(Context ctx, String name) {
        cb.a_2 icon = new cb.a_2(ctx, gb.a_2.a_3.mdf_person);
        icon.b(ContextCompat.getColor(icon.a, R.color.accent));
        icon.a(ContextCompat.getColor(icon.a, R.color.primary));
        icon.j(56);
        icon.g(16);
        return icon;
    }
}
