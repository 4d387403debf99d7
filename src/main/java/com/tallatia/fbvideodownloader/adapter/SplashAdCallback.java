package com.tallatia.fbvideodownloader.adapter;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.download.DownloadRecord;

/**
 * Dismissal and show failure both call continueAfterAd, so the record's action goes ahead whether
 * or not the ad appeared.
 */
public class SplashAdCallback extends FullScreenContentCallback {
    public final DownloadListAdapter adapter;
    public final DownloadRecord record;

    public SplashAdCallback(DownloadListAdapter adapter, DownloadRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("SplashActivity", "The ad was dismissed.");
        adapter.shareFile(this.record);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("SplashActivity", "The ad failed to show.");
        adapter.shareFile(this.record);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the held ad makes the next delete-triggered ad load a new one instead of
        // reusing this one.
        adapter.interstitialAd = null;
        Log.d("SplashActivity", "The ad was shown.");
    }
}
