/*
 * Opens the rating dialog from the drawer and checks every answer. A high rating opens the store
 * page, from the market URI or else the web page. A low rating mails the comment, Later keeps the
 * prompt, and Cancel turns it off. The rate helper fills the RatingBar and the EditText it finds
 * in the dialog's views and clicks one button. promptEnabled reads the showRateDialog flag after
 * each answer.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.tallatia.fbvideodownloader.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 rating: the drawer's Rate us and the four answers of the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class RateAppJobTest {
    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        app = RuntimeEnvironment.getApplication();
        activity = MainScreenJobTest.startMain().get();
    }

    private boolean promptEnabled() {
        // Defaults to true, so an unset flag counts as enabled and only a stored false reads as
        // turned off.
        return app.getSharedPreferences("AwesomeWallpapers", 0).getBoolean("showRateDialog", true);
    }

    /**
     * A depth-first, pre-order search that can return the starting view itself. It gives the first
     * match, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the dialog from the drawer, gives the stars and comment, and presses the button. */
    private void rate(int stars, String comment, int button) {
        // Counting shown dialogs before the tap proves the drawer item opened exactly one new
        // dialog.
        int before = ShadowDialog.getShownDialogs().size();
        MainScreenJobTest.clickDrawerItem(activity, R.string.ru);
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        find(content, RatingBar.class).setRating(stars);
        find(content, EditText.class).setText(comment);
        // button is one of the AlertDialog BUTTON_ constants; idling runs whatever the click posts
        // before the caller asserts.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerRateUsHighRatingOpensTheStorePage() {
        // Five stars with Rate (positive) starts a VIEW of the market: URI for this package and
        // turns the prompt off.
        rate(5, "", AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
        assertFalse(promptEnabled());

        // no store app: the web store page
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        // A browser activity is registered for https VIEW intents. With checkActivities on, the
        // shadow refuses starts that no registered activity resolves, so the market: intent fails
        // and the https store page is started instead.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(app).checkActivities(true);
        rate(5, "", AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()),
                shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void lowRatingMailsTheCommentLaterKeepsPromptCancelStopsIt() {
        // Two stars go to mail rather than the store: a chooser wrapping ACTION_SEND with the
        // comment in the text.
        rate(2, "It stops at 50%", AlertDialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{activity.getString(R.string.developer_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The version is appended directly to the app name, with no space.
        assertEquals(activity.getString(R.string.app_name) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT)); // the manifest's version
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("It stops at 50%"));
        assertFalse(promptEnabled());

        // The low rating above turned the prompt off; Later (neutral) turns it back on, and Cancel
        // (negative) turns it off again.
        rate(0, "", AlertDialog.BUTTON_NEUTRAL);
        assertTrue(promptEnabled());
        rate(0, "", AlertDialog.BUTTON_NEGATIVE);
        assertFalse(promptEnabled());
    }
}
