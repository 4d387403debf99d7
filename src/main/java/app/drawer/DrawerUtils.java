/*
 * Computes drawer sizing and builds selection visuals for drawer item views. getDrawerWidth caps
 * the width by the screen minus the action bar height and by a maximum dimension.
 * applySelectorBackground uses getThemeBoolean to choose a flat style or a rounded inset style.
 * The API level decides how pressed feedback is attached. createSelectedColorStates maps the
 * selected state to one color and every other state to another. All methods are static and share
 * no state.
 */
package app.drawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;
import androidx.core.content.ContextCompat;

import eb.m_2;

import java.util.WeakHashMap;

import m0.r_2;

@SuppressLint("InlinedApi")
public class DrawerUtils {
    /**
     * Calculates the drawer width by the available screen size
     */
    public static int getDrawerWidth(Context ctx) {
        int width;
        int actionBarSize;
        int drawerMaxWidth;
        int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;

        // The TypedArray is recycled in finally, so it is released even if reading the dimension
        // throws. An unset attribute reads as 0.
        TypedArray a = null;
        try {
            a = ctx.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
            actionBarSize = a.getDimensionPixelSize(0, 0);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        if (actionBarSize == 0) {
            // fallback value of ?attr/actionBarSize
            actionBarSize = ctx.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        }

        drawerMaxWidth = ctx.getResources().getDimensionPixelSize(facebook.video.downloader.facebook.saver.R.dimen.material_drawer_width);

        // Example: a 1080 px wide screen with a 168 px action bar leaves 912 px. If the maximum
        // dimension resolves to 960 px, the width is 912. On a wide tablet the maximum wins
        // instead.
        width = Math.min(screenWidth - actionBarSize, // Drawer width must not exceed screen width, minus the tappable area
                drawerMaxWidth); // Drawer width must not exceed the maximum drawer width

        return width;
    }

    /**
     * Sets v's background, and from API 23 its foreground, so the item shows selected_color while
     * selected and a press effect when touched. When animate is true, state changes fade over the
     * platform's short animation time.
     */
    public static void applySelectorBackground(Context ctx, View v, int selected_color, boolean animate) {
        Drawable drawable = null;
        Drawable selector = null;

        // When the theme boolean at index 6 is true, the selected look is a full-bleed color and
        // pressed feedback comes from the theme's selectableItemBackground. Otherwise both use a
        // rounded, inset shape.
        if (getThemeBoolean(ctx, 6, false)) {
            drawable = new ColorDrawable(selected_color);
            TypedValue outValue = new TypedValue();
            ctx.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
            selector = ContextCompat.getDrawable(ctx, outValue.resourceId);
        } else {
            // The corner radius and paddings are shared by the selected shape and the pressed
            // shape, so both cover the same rounded area.
            int corner_radius = ctx.getResources().getDimensionPixelSize(facebook.video.downloader.facebook.saver.R.dimen.material_drawer_item_corner_radius);
            int vertical_padding = ctx.getResources().getDimensionPixelSize(facebook.video.downloader.facebook.saver.R.dimen.material_drawer_item_background_padding_top_bottom);
            int horizontal_padding = ctx.getResources().getDimensionPixelSize(facebook.video.downloader.facebook.saver.R.dimen.material_drawer_item_background_padding_start_end);
            GradientDrawable d = new GradientDrawable();
            d.setColor(selected_color);
            d.setCornerRadius(corner_radius);
            drawable = new InsetDrawable(d, horizontal_padding, vertical_padding, horizontal_padding, vertical_padding);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                GradientDrawable foreground = new GradientDrawable();
                foreground.setColor(Color.BLACK);
                foreground.setCornerRadius(corner_radius);
                InsetDrawable inset = new InsetDrawable(foreground, horizontal_padding, vertical_padding, horizontal_padding, vertical_padding);
                // The black inset shape serves as the ripple mask, which clips the ripple to the
                // rounded area. The mask's color is not drawn. The ripple color is the value
                // nb.a_2.d returns for colorControlHighlight.
                selector = new RippleDrawable(new ColorStateList(new int[][]{new int[0]}, new int[]{nb.a_2.d(ctx, R.attr.colorControlHighlight)}), null, inset);
            } else {
                GradientDrawable pressed = new GradientDrawable();
                pressed.setColor(nb.a_2.d(ctx, R.attr.colorControlHighlight));
                pressed.setCornerRadius(corner_radius);
                InsetDrawable pressedInset = new InsetDrawable(pressed, horizontal_padding, vertical_padding, horizontal_padding, vertical_padding);
                // Before Lollipop there is no ripple, so a state list shows the rounded pressed
                // shape only while pressed and transparency otherwise.
                StateListDrawable selectorTmp = new StateListDrawable();
                selector = selectorTmp;
                if (animate) {
                    int shortAnimTime = ctx.getResources().getInteger(android.R.integer.config_shortAnimTime);
                    selectorTmp.setEnterFadeDuration(shortAnimTime);
                    selectorTmp.setExitFadeDuration(shortAnimTime);
                }
                selectorTmp.addState(new int[]{android.R.attr.state_pressed}, pressedInset);
                selectorTmp.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // A state list uses its first matching entry. The selected state must therefore be added
        // before the empty catch-all state, or the selected color would never appear.
        StateListDrawable drawable2 = new StateListDrawable();
        if (animate) {
            int shortAnimTime2 = ctx.getResources().getInteger(android.R.integer.config_shortAnimTime);
            drawable2.setEnterFadeDuration(shortAnimTime2);
            drawable2.setExitFadeDuration(shortAnimTime2);
        }
        // View.setForeground exists from API 23, so the press feedback is drawn above the
        // background. On older versions the selector is the default state of the background, so
        // press feedback shows only while the item is not selected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable2.addState(new int[]{android.R.attr.state_selected}, drawable);
            drawable2.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            WeakHashMap<View, String> map = r_2.a;
            v.setBackground(drawable2);
            v.setForeground(selector);
            return;
        }
        drawable2.addState(new int[]{android.R.attr.state_selected}, drawable);
        drawable2.addState(new int[]{}, selector);
        WeakHashMap<View, String> map = r_2.a;
        v.setBackground(drawable2);
        return;
    }

    /**
     * Reads the boolean at index from the attribute set m_2.b, resolved against the context's
     * theme. It returns def when that attribute is unset.
     */
    public static boolean getThemeBoolean(Context ctx, int index, boolean def) {
        return ctx.getTheme().obtainStyledAttributes(m_2.b).getBoolean(index, def);
    }

    /**
     * Example: a selected view gets selectColor and any other view gets normalColor. The empty
     * state set matches everything, so it must come second.
     */
    public static ColorStateList createSelectedColorStates(int normalColor, int selectColor){

        int [][] states = new int [][] { new int [] { android.R.attr.state_selected }, new int[] {} };
        int[] colors = new int [] { selectColor, normalColor };
        return new ColorStateList(states, colors);
    }
}
