/*
 * Exercises MainActivity's toolbar, tabs, open-app and downloads buttons, drawer, banner and back
 * handling. startMain clears the first-run flag and sets AppConstants' static ad and
 * queued-download flags. It then builds the activity and drains started activities, so each test
 * begins on the main screen with an empty queue. The drawer moves by animation, so openDrawer and
 * frames advance the main looper in 17 ms steps and draw the decor view, letting it reach its
 * final state before rows or isDrawerOpen are read. texts collects displayed strings for lookups
 * by text.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.download.AppConstants;
import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J6 main screen, J22 share the app, J24 exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the main screen past the first-run intro, with the ads the stand-in loads, and forgets what it started. */
    static ActivityController<MainActivity> startMain() {
        Application app = RuntimeEnvironment.getApplication();
        // With the flag left true, MainActivity would forward to the intro and finish.
        app.getSharedPreferences("PREFS", 0).edit().putBoolean("AppIntro", false).commit();
        // AppConstants fields are static and outlive a test, so both are set here. fetchAdded
        // false keeps the history badge hidden until a test sets it.
        AppConstants.adsEnabled = true;
        AppConstants.fetchAdded = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets ad loads and other posted setup work finish before the queue is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // Empties the started-activity queue so tests see only what their own actions start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop
        }
        return controller;
    }

    static void texts(View view, List<String> out) {
        // Adds every TextView's text depth-first, parents before children, so a ViewGroup's own
        // text is never read twice.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Runs half a second of frames: the drawer slides only as its layout is drawn. */
    static void frames(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap is at least 1×1 because the decor view can still measure 0 before layout, and
        // createBitmap rejects zero sizes.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // 30 frames of 17 ms come to about half a second of main-looper time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            root.draw(canvas);
        }
    }

    static void openDrawer(MainActivity activity) {
        activity.resultDrawer.openDrawer();
        frames(activity);
    }

    /** Taps the drawer row showing the text, as a finger on the open drawer would. */
    static void clickDrawerItem(MainActivity activity, int nameRes) {
        openDrawer(activity);
        RecyclerView list = activity.resultDrawer.getRecyclerView();
        // Only laid-out children are searched, so the drawer is opened first. The first row whose
        // texts include the name is clicked, and if no row matches the test fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> found = new ArrayList<>();
            texts(list.getChildAt(i), found);
            if (found.contains(activity.getString(nameRes))) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no drawer row " + activity.getString(nameRes));
    }

    @Test
    public void mainScreenShowsTabsButtonsDrawerAndBanner() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity activity = controller.get();
        // toolbar is the action bar, titled with the app's name
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.app_name), activity.toolbar.getTitle().toString());
        // the two tabs with their titles and icons
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.paste_link), activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.home), activity.tabLayout.getTabAt(1).getText().toString());
        assertNotNull(activity.tabLayout.getTabAt(0).getIcon());
        assertNotNull(activity.tabLayout.getTabAt(1).getIcon());

        // the site's app: neither installed -> toast; the lite app installed -> it is launched
        View openApp = activity.findViewById(R.id.openFacebook);
        openApp.performClick();
        // When no installed package answers the launch, the click only shows a toast.
        assertEquals(activity.getString(R.string.no_face), ShadowToast.getTextOfLatestToast());
        // Registering a launcher activity for the lite app's package makes the next click start
        // that app.
        ComponentName lite = new ComponentName("com.facebook.lite", "com.facebook.lite.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(lite);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(lite, launcher);
        openApp.performClick();
        assertEquals("com.facebook.lite", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // a queued download shows the badge; the downloads button runs the loaded interstitial, then opens the list
        AppConstants.fetchAdded = true;
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.historyBadge.getVisibility());
        assertNotNull(activity.interstitialAd);
        // The click shows the interstitial and idling runs its dismissal. The test then expects
        // the downloads list started, the ad dropped, the badge hidden and the flag cleared.
        activity.findViewById(R.id.ivHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(activity.interstitialAd);
        assertEquals(View.GONE, activity.historyBadge.getVisibility());
        assertFalse(AppConstants.fetchAdded);

        // the drawer: header with the app's line, then its four items
        List<String> header = new ArrayList<>();
        // The header is read without opening the drawer; the rows are read only after openDrawer
        // has laid them out.
        texts(activity.resultDrawer.getHeader(), header);
        assertTrue(header.toString(), header.contains(activity.getString(R.string.app_name_desc)));
        openDrawer(activity);
        List<String> rows = new ArrayList<>();
        texts(activity.resultDrawer.getRecyclerView(), rows);
        for (int name : new int[]{R.string.help, R.string.rtf, R.string.ru, R.string.settings}) {
            assertTrue(rows.toString(), rows.contains(activity.getString(name)));
        }

        // the banner sits in its container
        assertTrue(activity.adContainer.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
    }

    @Test
    public void drawerShareAppSendsTheStoreLink() {
        MainActivity activity = startMain().get();
        // The rtf row sends a plain-text share intent whose text ends with the store page for this
        // package.
        clickDrawerItem(activity, R.string.rtf);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT),
                sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void backWithNativeAdOpensExitSheetWhoseButtonFinishes() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity activity = controller.get();
        // exitAd must be loaded for back to show the exit sheet instead of finishing.
        assertNotNull(activity.exitAd);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment sheet =
                (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit_app");
        assertNotNull(sheet);
        assertFalse(activity.isFinishing());
        // The sheet's pressToExit button finishes the activity; until then it stays open.
        sheet.getDialog().findViewById(R.id.pressToExit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // leaving the main screen leaves the app-wide download engine running
        com.tonyodev.fetch2.Fetch fetch = MyApplication.getFetchInstance();
        controller.pause().stop().destroy();
        assertFalse(fetch.isClosed());
    }

    @Test
    public void backWithoutNativeAdClosesDrawerThenGoesToFirstTabThenLeaves() {
        MainActivity activity = startMain().get();
        // Without the native ad, back goes through its fallbacks in order: close the drawer, go to
        // the first tab, then finish.
        activity.exitAd = null;
        openDrawer(activity);
        activity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.resultDrawer.isDrawerOpen());
        activity.onBackPressed();
        // Frames let the drawer's closing animation finish before isDrawerOpen is read, and the
        // tab must still be 1.
        frames(activity);
        assertFalse(activity.resultDrawer.isDrawerOpen());
        assertEquals(1, activity.viewPager.getCurrentItem());
        // With the drawer closed and tab 1 current, back moves to tab 0 instead of leaving.
        activity.onBackPressed();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        // On tab 0, back finishes directly, and no exit sheet is ever added.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("exit_app"));
    }
}
