/*
 * Ties one download record to an interstitial's full-screen events for DownloadListAdapter.
 * Whichever way the ad leaves the screen, by dismissal or by failing to show, the adapter's
 * shareFile is called for the record; showing clears the adapter's interstitialAd, the field
 * DeleteAdLoadCallback fills.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.download.DownloadRecord;

/**
 * Dismissal and show failure both share the record's file, so it is shared whether or not the ad
 * appeared.
 */
public class ShareFileAdCallback extends FullScreenContentCallback {
    public final DownloadListAdapter adapter;
    /**
     * The record is fixed at construction and is the one shared, so each share needs its own
     * callback instance.
     */
    public final DownloadRecord record;

    public ShareFileAdCallback(DownloadListAdapter adapter, DownloadRecord record) {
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
