/*
 * Positive button of a delete confirmation. It removes the record's file through
 * DownloadListAdapter.deleteFile and then advances the interstitial ad counter kept in
 * PreferenceStore. Each delete lowers the counter. When the counter reaches zero an ad is
 * preloaded through the adapter, and the next delete shows that ad and resets the counter to 4.
 * The dialog is cancelled last, after both steps.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tallatia.fbvideodownloader.app.MyApplication;

import facebook.video.downloader.facebook.saver.R;

import app.download.DownloadRecord;
import app.download.PreferenceStore;

public class InterstitialDialogClickListener implements DialogInterface.OnClickListener {
    public final DownloadListAdapter adapter;
    public final Context context;
    public final int position;
    public final DownloadRecord record;

    public InterstitialDialogClickListener(DownloadListAdapter adapter, Context context, int position, DownloadRecord record) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Delete failures are only logged, so the counter still advances and the dialog still
            // closes.
            DownloadListAdapter.deleteFile(adapter, context, position, record);
        } catch (Exception e) {
            Log.e("LOG_TAG", "exception", e);
        }
        // an interstitial is shown each time the delete counter runs out
        int showForDelete = PreferenceStore.getShowAdsForDelete(adapter.context);
        // A negative stored value is handled the same as zero.
        if (showForDelete <= 0) {
            PreferenceStore.setShowAdsForDelete(adapter.context, 4);
            InterstitialAd interstitialAd = adapter.interstitialAd;
            // A preloaded ad is used when one is held. Otherwise one is requested, and
            // DeleteAdLoadCallback shows it as soon as it loads.
            if (interstitialAd != null) {
                interstitialAd.show(MyApplication.currentActivity);
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(MyApplication.currentActivity, MyApplication.appContext.getResources().getString(R.string.interstitial_full_screen), adRequest, new DeleteAdLoadCallback(adapter));
            }
        } else {
            // Worked cycle: a stored 1 becomes 0 and triggers the preload. The next delete reads
            // 0, resets to 4 and shows the ad. Then 4, 3, 2 and 1 count down, so an ad appears on
            // every fifth delete.
            PreferenceStore.setShowAdsForDelete(adapter.context, showForDelete - 1);
            if (PreferenceStore.getShowAdsForDelete(adapter.context) <= 0) {
                adapter.loadInterstitialAd();
            }
        }

        dialogInterface.cancel();
    }
}
