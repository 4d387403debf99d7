package com.tallatia.fbvideodownloader.adapter;

import android.util.Log;

import app.download.DownloadRecord;

/**
 * Dismissal and show failure both call continueAfterAd, so the record's action goes ahead whether
 * or not the ad appeared.
 */
public class SplashAdCallback extends p5.j_2 {
    public final DownloadListAdapter adapter;
    public final DownloadRecord record;

    public SplashAdCallback(DownloadListAdapter adapter, DownloadRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void a() {
        Log.d("SplashActivity", "The ad was dismissed.");
        adapter.shareFile(this.record);
    }

    @Override
    public void b(p5.a_2 adError) {
        Log.d("SplashActivity", "The ad failed to show.");
        adapter.shareFile(this.record);
    }

    @Override
    public void c() {
        // Clearing the held ad makes the next delete-triggered ad load a new one instead of
        // reusing this one.
        adapter.interstitialAd = null;
        Log.d("SplashActivity", "The ad was shown.");
    }
}
