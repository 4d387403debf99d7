/*
 * Receives the extraction result for one link opened from DownloadingActivity. On success it
 * starts the download, posts a toast and steps an interstitial counter kept in PreferenceStore. On
 * failure it hands the message to ExtractionFailRunnable on the UI thread.
 */
package com.tallatia.fbvideodownloader.activity;

import android.util.Log;

import app.download.ConnectivityState;
import app.download.ExtractionListener;
import app.download.FacebookFile;
import app.download.PreferenceStore;

import com.tallatia.fbvideodownloader.app.MyApplication;

public class LinkExtractionListener extends ExtractionListener {
    public final DownloadingActivity activity;
    public final String url;

    public LinkExtractionListener(DownloadingActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onExtractionComplete(FacebookFile file) {
        try {
            Log.i("txt", "onExtractionComplete & video url = " + file.videoUrl);
            ConnectivityState.startDownload(file);
            // A toast must be shown on the UI thread, so the message is posted through
            // runOnUiThread.
            activity.runOnUiThread(new StartDownloadingToast(this));
            int counter = PreferenceStore.getAdCounter(activity);
            // The counter schedules the interstitial. At 1 it drops to 0 and the ad is preloaded
            // without showing. On the next success the stored 0 resets the counter to 4 and the
            // cached ad is shown, so an ad appears on every fifth success.
            if (counter <= 0) {
                PreferenceStore.setAdCounter(activity, 4);
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(MyApplication.currentActivity);
                } else {
                    activity.loadInterstitialAd(true);
                }
            } else {
                PreferenceStore.setAdCounter(activity, counter - 1);
                if (PreferenceStore.getAdCounter(activity) <= 0) {
                    activity.loadInterstitialAd(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExtractionFailed(String message) {
        activity.runOnUiThread(new ExtractionFailRunnable(this, message));
    }
}
