package com.tallatia.fbvideodownloader.adapter;

import android.util.Log;

import com.tallatia.fbvideodownloader.app.MyApplication;

/**
 * On failure, logs the error and clears the held ad. On success, stores the ad and immediately
 * calls d() with the current activity.
 */
public class SplashAdLoadCallback extends y5.b_2 {
    public final DownloadListAdapter adapter;

    public SplashAdLoadCallback(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(p5.k_2 adError) {
        Log.i("SplashActivity", adError.b);
        adapter.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        adapter.interstitialAd = (y5.a_2) obj;
        Log.i("SplashActivity", "onAdLoaded");
        adapter.interstitialAd.d(MyApplication.currentActivity);
    }
}
