/*
 * Receives the result of an interstitial ad load for DownloadListAdapter and writes it into the
 * adapter's interstitialAd field, which ShareFileAdCallback also clears.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tallatia.fbvideodownloader.app.MyApplication;

/**
 * On failure, logs the error and clears the held ad. On success, stores the ad and immediately
 * shows it over the current activity.
 */
public class DeleteAdLoadCallback extends InterstitialAdLoadCallback {
    public final DownloadListAdapter adapter;

    public DeleteAdLoadCallback(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("SplashActivity", adError.getMessage());
        adapter.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        adapter.interstitialAd = ad;
        Log.i("SplashActivity", "onAdLoaded");
        // The ad is shown over whatever activity MyApplication.currentActivity holds when loading
        // finishes, not necessarily the one that asked for it.
        adapter.interstitialAd.show(MyApplication.currentActivity);
    }
}
