/*
 * Checks DrawerUtils against a plain Application: the drawer width and a selector background that
 * shows a colour only in the selected state.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawerUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The expected 264 is the 320dp screen minus the 56dp action bar, which is already below the
     * 320dp cap.
     */
    @Test
    public void drawerWidthLeavesTheActionBarSizeFree() {
        // Default screen 320dp at mdpi, action bar 56dp, drawer max 320dp.
        assertEquals(264, DrawerUtils.getDrawerWidth(ctx));
    }

    @Test
    public void selectorShowsTheColourOnlyWhenSelected() {
        View v = new View(ctx);
        DrawerUtils.applySelectorBackground(ctx, v, Color.RED, false);

        // The foreground must be a ripple in both states; only the background changes with
        // selection.
        assertTrue(v.getForeground() instanceof RippleDrawable);
        // Unselected, the background's current layer is a plain ColorDrawable; after
        // setSelected(true) it must switch to an InsetDrawable.
        assertTrue(v.getBackground().getCurrent() instanceof ColorDrawable);
        v.setSelected(true);
        assertTrue(v.getBackground().getCurrent() instanceof InsetDrawable);
    }
}
