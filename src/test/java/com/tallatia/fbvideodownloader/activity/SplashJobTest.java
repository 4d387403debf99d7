/*
 * Launches SplashActivity with optional push extras and moves the main looper's clock forward to
 * see which screen it starts. launch takes the extras as key/value pairs, and idle advances the
 * clock by the given time. nextStarted pops the next recorded start, or null when there is none.
 * acceptTerms stores AcceptedTerms as false, the same value TermsJobTest shows Continue storing,
 * so false is what marks the terms accepted here.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.tallatia.fbvideodownloader.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the launcher screen routes to the terms, a pushed link, the update dialog or (after its ad) the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        app = RuntimeEnvironment.getApplication();
    }

    private SplashActivity launch(String... extras) {
        Intent intent = new Intent(app, SplashActivity.class);
        // Extras come in key, value order. An odd count makes the last key read past the end of
        // the array.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private void acceptTerms() {
        app.getSharedPreferences("PREFS", 0).edit().putBoolean("AcceptedTerms", false).commit();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Explicit intents are shown by class name and implicit ones as "action data", which is
        // how the pushed link's VIEW intent is compared.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void termsFirstThenSplashAdThenMain() {
        SplashActivity splash = launch();
        // Nothing is started at 1900 ms but the terms screen is by 2100 ms, so the route to the
        // terms waits about 2 s.
        idle(1900);
        assertNull(nextStarted());
        idle(200);
        assertEquals(AcceptTermActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());

        acceptTerms();
        splash = launch();
        // idle(0) runs the tasks already due without advancing the clock.
        idle(0); // the splash ad loads, shows and is dismissed
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
        // The clock is then moved past 6 s to show the timed route does not start MainActivity a
        // second time.
        idle(6000);
        assertNull("no second start at the 6 s cap", nextStarted());
    }

    @Test
    public void pushedLinkOpensItInsteadOfTheApp() {
        acceptTerms();
        launch("AppsLink", "https://example.org/promo");
        // 7 s passes any timed route, yet only the VIEW of the pushed link is started: no main
        // screen.
        idle(7000);
        assertEquals(Intent.ACTION_VIEW + " https://example.org/promo", nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void forceUpdateDialogStaysUntilCancelled() {
        acceptTerms();
        // ForceUpdate carries the dialog message, and NewAppsLink is the page its positive button
        // opens.
        SplashActivity splash = launch("ForceUpdate", "Please update", "NewAppsLink", "https://example.org/new");
        idle(7000);
        // Exactly one dialog after 7 s: the update dialog, with no second one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Intent.ACTION_VIEW + " https://example.org/new", nextStarted());
        assertNull("no splash ad, no main screen", nextStarted());

        // the stored flag brings the dialog back on the next launch; Close leaves the app
        splash = launch();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());

        // a CancelUpdate push clears it: the splash goes on to the main screen
        launch("CancelUpdate", "1");
        idle(0);
        // The default is true, so reading false proves CancelUpdate wrote updateNow as false.
        assertFalse(app.getSharedPreferences("UpdatePref", 0).getBoolean("updateNow", true));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
