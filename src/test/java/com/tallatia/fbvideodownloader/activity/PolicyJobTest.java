/*
 * Goes from the main screen's drawer to PolicyActivity and checks each entry there. The three
 * policy entries each add an InfoDialogFragment whose tag and "key" argument match. Data
 * management starts DataManagementActivity, and clear cache wipes both the stored and the WebView
 * cookies, then toasts. Robolectric only records the intents, so each next activity is built by
 * hand from the intent the shadow application returns.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;

import com.tallatia.fbvideodownloader.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialog.InfoDialogFragment;
import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the drawer's Settings opens the policy screen: the three policy dialogs, data management, clear cache. */
@RunWith(RobolectricTestRunner.class)
public class PolicyJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void settingsOpensPolicyScreenAndItsEntriesWork() {
        app.getSharedPreferences("PREFS", 0).edit().putBoolean("AppIntro", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work main posts on launch. The loop after it drains every start recorded
        // so far, so the next intent read is the one from tapping Settings.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        IntroJobTest.tapDrawerItem(main, "Settings");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), settings.getComponent().getClassName());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, settings).setup().get();
        // View ids and expected fragment tags are paired by index. The tag also serves as the
        // expected "key" argument.
        int[] entries = {R.id.privayPolicy, R.id.termOfUse, R.id.cookiesPolicy};
        String[] keys = {"policy", "term_of_use", "cookie_policy_link"};
        for (int i = 0; i < 3; i++) {
            policy.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment dialog = policy.getSupportFragmentManager().findFragmentByTag(keys[i]);
            // The key is passed as the assertion message, so a failure names the entry.
            assertTrue(keys[i], dialog instanceof InfoDialogFragment && dialog.isAdded());
            assertEquals(keys[i], dialog.requireArguments().getString("key"));
        }

        policy.findViewById(R.id.dataManagement).performClick();
        Intent data = shadowOf(app).getNextStartedActivity();
        assertEquals(DataManagementActivity.class.getName(), data.getComponent().getClassName());
        // The data management screen counts as shown when its title string is found somewhere in
        // the decor view's tree.
        View screen = Robolectric.buildActivity(DataManagementActivity.class, data).setup().get().getWindow().getDecorView();
        assertNotNull(DownloadJobs.findText(screen, app.getString(R.string.data_management)));

        // Both cookie stores are seeded first, so that clearing them can be seen: the fbCookies
        // preference and the WebView CookieManager.
        app.getSharedPreferences("cookie", 0).edit().putString("fbCookies", "c_user=1; xs=2").commit();
        CookieManager.getInstance().setCookie("https://m.facebook.com/", "c_user=1");
        policy.findViewById(R.id.clearCache).performClick();
        // Idling runs the clear-cache work posted by the click before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getSharedPreferences("cookie", 0).getString("fbCookies", null));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
    }
}
