/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, then reapplies
 * the view's own theme attribute on top. If no overlay is set, or the context already wraps that
 * same overlay, the original context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;

import context.ThemeContextWrapper;

public class ThemeOverlayWrapper {
    public static final int[] themeAttrs = { android.R.attr.theme, R.attr.theme };
    public static final int[] overlayAttrs = { facebook.video.downloader.facebook.saver.R.attr.materialThemeOverlay };

    public static Context wrap(Context context, AttributeSet attributeSet, int themeAttr, int themeRes) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, overlayAttrs, themeAttr, themeRes);
        int themeOverlayResId = a.getResourceId(0, 0);

        a.recycle();

        // Skipping a context that already wraps this overlay keeps the same overlay from being
        // wrapped twice.
        boolean isCurrentlyThemeToWrap = context instanceof ThemeContextWrapper &&
                ((ThemeContextWrapper) context).themeResId == themeOverlayResId;

        if (themeOverlayResId != 0 && !isCurrentlyThemeToWrap) {
            Context themedContext = new ThemeContextWrapper(context, themeOverlayResId);

            a = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int themeResId = a.getResourceId(0, 0);
            int appCompatThemeResId = a.getResourceId(1, 0);
            a.recycle();

            // The android:theme value wins over the appcompat theme attribute. For example, 0 and
            // a nonzero appcompat id picks the appcompat id.
            themeRes = themeResId != 0 ? themeResId : appCompatThemeResId;

            if (themeRes != 0) {
                // Applied with force true, so the view's own theme overrides matching values from
                // the overlay.
                themedContext.getTheme().applyStyle(themeRes, true);
            }

            return themedContext;
        }

        return context;
    }
}
