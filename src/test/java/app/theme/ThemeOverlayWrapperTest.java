/*
 * Checks that wrapping a context for the text input layout style gives a themed wrapper that
 * carries the edit-text overlay. It also checks that wrapping an already wrapped context gives
 * back the same object, and that a zero style leaves the context unwrapped.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import context.ThemeContextWrapper;
import facebook.video.downloader.facebook.saver.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeOverlayWrapperTest {
    @Test
    public void wrapsOnceWithTheStylesOverlay() {
        Context app = RuntimeEnvironment.getApplication();
        Context wrapped = ThemeOverlayWrapper.wrap(app, null, 0, R.style.Widget_Design_TextInputLayout);

        assertEquals(R.style.ThemeOverlay_Design_TextInputEditText, ((ThemeContextWrapper) wrapped).themeResId);
        // Wrapping a second time must return the same wrapper, so overlays never pile up on one
        // context.
        assertSame(wrapped, ThemeOverlayWrapper.wrap(wrapped, null, 0, R.style.Widget_Design_TextInputLayout));
        assertSame(app, ThemeOverlayWrapper.wrap(app, null, 0, 0));
    }
}
