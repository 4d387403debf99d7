/*
 * Holds the drawer's image hook: Provider hands back a Drawable to show for a given tag until the
 * real image is loaded.
 */
package app.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Images shown in the navigation drawer.
 */
public final class DrawerImages {
    /**
     * Gives the image shown while a drawer image is not loaded.
     */
    public interface Provider {
        Drawable getPlaceholder(Context ctx, String tag);
    }
}
