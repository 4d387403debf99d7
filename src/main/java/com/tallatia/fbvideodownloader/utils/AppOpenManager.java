/*
 * Keeps one app-open ad cached and shows it when the app process comes to the foreground. The
 * constructor registers for activity callbacks, which track currentActivity, and for process
 * lifecycle events, which call onStart. onStart shows the cached ad when ads are enabled, none is
 * showing and the cached ad is less than four hours old. Otherwise it calls loadAd, whose callback
 * stores the ad and its load time for isAdAvailable. When AppConstants.adsEnabled is false, one
 * foreground start is skipped and the flag is set back to true.
 */
package com.tallatia.fbvideodownloader.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tallatia.fbvideodownloader.app.MyApplication;

import facebook.video.downloader.facebook.saver.R;

import java.util.Date;

import app.download.AppConstants;

import app.download.AppOpenListener;

import v6.af;
import v6.ak;
import v6.fl;
import v6.gk;
import v6.jk;
import v6.lk;
import v6.sm;
import v6.tm;
import v6.tv;
import v6.uj;
import v6.vj;

import x5.t0_2;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static and only read in this class. onStart does not show a second ad while it is true.
     */
    public static boolean isShowingAd = false;
    public final MyApplication application;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    /**
     * Milliseconds since the epoch when the cached ad arrived. It is 0 until the first successful
     * load.
     */
    public long loadTime = 0;
    /**
     * Set when an activity starts or resumes. It is cleared when any activity is destroyed, so it
     * may be null when onStart runs.
     */
    public Activity currentActivity;

    /**
     * Constructor.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        // Both registrations must happen before ON_START fires, or neither currentActivity nor the
        // show-on-start logic would work.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /* Request an ad  */
    public void loadAd() {

        // A valid cached ad is kept, so repeated foreground starts do not request extra ads.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AppOpenManager", "failed to load >> " + loadAdError.getMessage());
                    }


                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // A later successful load replaces the cached ad and restarts its
                        // four-hour window.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }
                };

        sm builder = new sm();
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        tm adLoader = new tm(builder);

        // The ad unit id comes from a string resource.
        String adUnitId = application.getString(R.string.admob_open_app);
        AppOpenAd.AppOpenAdLoadCallback adLoadCallback = loadCallback;
        com.google.android.gms.common.internal.d_2.i(application, "Context cannot be null.");
        com.google.android.gms.common.internal.d_2.i(adUnitId, "adUnitId cannot be null.");
        tv adapterCreator = new tv();
        final uj requestFactory = uj.a;
        try {
            final vj adUnitConfig = vj.X();
            final jk agView = lk.f.b;
            final fl agLoader = (fl) new gk(agView, application, adUnitConfig, adUnitId, adapterCreator, 1).d(application, false);
            ak adSize = new ak(1);
            if (agLoader != null) {
                agLoader.c3(adSize);
                agLoader.Y0(new af(adLoadCallback, adUnitId));
                agLoader.u0(requestFactory.a(application, adLoader));
            }
        } catch (RemoteException e) {
            t0_2.l("#007 Could not call remote method.", e);
        }
    }

    /* Check if ad exists and was loaded less than four hours ago */
    public boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded at time t is usable until t plus 3 hours
        // 59 minutes 59.999 seconds.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }


    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // adsEnabled works as a one-shot suppression. When false, this start neither shows nor
        // loads an ad, and the next start behaves normally.
        if (AppConstants.adsEnabled) {
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");
                AppOpenListener callback = new AppOpenListener(this);
                appOpenAd.setFullScreenContentCallback(callback);
                // The ad is shown over whichever activity last started or resumed.
                appOpenAd.show(currentActivity);
            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                // Also reached while an ad is showing. In that case loadAd returns at once because
                // the cached ad is still valid.
                loadAd();
            }
        } else {
            AppConstants.adsEnabled = true;
        }
        Log.d("AppOpenManager", "onStart >>>>");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }


}
