/*
 * Wraps a context in the given theme and keeps the theme's resource id public so callers can read
 * it back.
 */
package context;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context wrapped with a theme, remembering which theme it was given.
 */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
