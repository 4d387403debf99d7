/*
 * Tests AppOpenManager's show-or-reload choice by planting an AppOpenAd whose show() counts calls
 * and by backdating loadTime. Each onStart() is followed by idling the main looper so posted work
 * runs before the count is read. adsEnabled and isShowingAd are statics, so the test sets both
 * before building its manager. It covers a fresh ad, one just past four hours, and the single
 * skipped return after ShareActivity handles a shared link.
 */
package com.tallatia.fbvideodownloader.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.ShareActivity;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25 app-open ad: shown on return to the foreground while under 4 hours old, skipped once after ShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenJobTest {
    /**
     * One-element array so the anonymous ad subclass can increment it; it counts shows across the
     * whole test and is never reset.
     */
    private final int[] shown = {0};

    private AppOpenAd adLoadedAgo(AppOpenManager manager, long ms) {
        AppOpenAd ad = new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
                super.show(activity);
            }
        };
        manager.appOpenAd = ad;
        // Backdates loadTime so the manager sees the ad as ms old; 60_000 makes it one minute old.
        manager.loadTime = System.currentTimeMillis() - ms;
        return ad;
    }

    @Test
    public void appOpenAdFreshShownStaleReloadedSkippedOnceAfterShare() throws Exception {
        AppTestSupport.startProviders();
        AppConstants.adsEnabled = true;
        AppOpenManager.isShowingAd = false;
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());

        // fresh ad: shown, then a new one is loaded for the next return
        AppOpenAd ad = adLoadedAgo(manager, 60_000);
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown[0]);
        // After showing, the manager clears isShowingAd and loads a replacement, so appOpenAd is a
        // different object and available again.
        assertFalse(AppOpenManager.isShowingAd);
        assertNotSame(ad, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());

        // over four hours old: not shown, replaced by a fresh one
        ad = adLoadedAgo(manager, 4 * 3600_000L + 1000);
        assertFalse(manager.isAdAvailable());
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown[0]);
        assertNotSame(ad, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());

        // a link shared to the app: the next return shows nothing, the one after shows the ad
        Robolectric.buildActivity(ShareActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.facebook.com/watch/?v=1")).create();
        adLoadedAgo(manager, 60_000);
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        // The first onStart after the share leaves the count at 1; only the planted subclass
        // counts, so the 2 below shows this same ad was kept and shown on the second return.
        assertEquals(1, shown[0]);
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown[0]);
    }
}
