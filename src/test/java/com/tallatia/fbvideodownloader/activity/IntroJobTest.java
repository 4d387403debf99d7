/*
 * Checks when IntroActivity appears and how it ends, using the "AppIntro" flag in the "PREFS"
 * shared preferences. MainActivity forwards to the intro and finishes while the flag is true, and
 * the intro clears it on Skip or Done before starting MainActivity and finishing. Started
 * activities are popped one at a time from the shadow application's queue, so each check consumes
 * what the previous action started. findText and tapDrawerItem are package-visible and search the
 * live view tree by displayed text.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallatia.fbvideodownloader.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: the intro slides, on the first run and from the drawer's Help; Skip or Done clears the first-run flag. */
@RunWith(RobolectricTestRunner.class)
public class IntroJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        app = RuntimeEnvironment.getApplication();
    }

    /** The view showing the text (a drawer row, a button), as a user finds it on screen. */
    static View findText(View v, String text) {
        // contentEquals compares against the TextView's CharSequence as is. The search is
        // depth-first, the first match in child order wins, and it returns null when nothing
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the drawer row showing the text: the row's item view takes the click, as a finger would. */
    static void tapDrawerItem(MainActivity main, String text) {
        View row = findText(main.resultDrawer.getRecyclerView(), text);
        assertNotNull(text + " in the drawer", row);
        while (row.getParent() != main.resultDrawer.getRecyclerView()) row = (View) row.getParent();
        row.performClick();
        // Idling runs the posted click handling before the caller reads started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Pops the next started activity, so each call consumes one entry; it returns null when
        // the queue is empty.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void introEndsInMain(IntroActivity intro) {
        // The default of true makes a missing flag fail the check, so it must have been written as
        // false.
        assertFalse(app.getSharedPreferences("PREFS", 0).getBoolean("AppIntro", true));
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void firstRunShowsTheIntroUntilSkipOrDone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(IntroActivity.class.getName(), started());
        assertTrue(main.isFinishing());

        // Skip with no interstitial (its load failed: the callback drops it)
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // With no interstitial, Skip goes straight on to the main screen.
        intro.interstitialAd = null;
        findText(intro.getWindow().getDecorView(), "Skip").performClick();
        introEndsInMain(intro);

        // Done on the last slide, after the interstitial loaded: it shows, and its dismissal goes on
        app.getSharedPreferences("PREFS", 0).edit().putBoolean("AppIntro", true).commit();
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Idling lets the interstitial's load callback run before the slides are walked.
        shadowOf(Looper.getMainLooper()).idle();
        View root = intro.getWindow().getDecorView();
        // Presses Next until Done appears, capped at 20 presses so the loop always ends.
        for (int i = 0; i < 20 && findText(root, "Done") == null; i++) {
            findText(root, "Next").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        findText(root, "Done").performClick();
        // With an ad loaded, Done shows it first, and the activity stays open until the next idle
        // runs the dismissal.
        assertFalse("the ad is on screen", intro.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        introEndsInMain(intro);
    }

    @Test
    public void drawerHelpOpensTheIntro() {
        // A false flag keeps MainActivity on screen instead of forwarding to the intro.
        app.getSharedPreferences("PREFS", 0).edit().putBoolean("AppIntro", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles, then the next line empties the started queue, so after the tap started() returns
        // only what Help launched.
        shadowOf(Looper.getMainLooper()).idle();
        while (started() != null) ;
        tapDrawerItem(main, "Help");
        assertEquals(IntroActivity.class.getName(), started());
    }
}
