/*
 * Decides on each run whether to show a full-screen ad, using a countdown kept in PreferenceStore.
 * At zero or below it resets the count to 2, then shows the fragment's cached ad or loads one
 * through AdLoadCallback, which shows it on arrival. Otherwise it decrements the count and, on
 * reaching zero, asks the fragment to preload an ad for the next run.
 */
package app.home;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.fragments.HomeFragment;

import app.download.PreferenceStore;

import facebook.video.downloader.facebook.saver.R;

public class InterstitialGate implements Runnable {
    public final HomeFragment fragment;

    public InterstitialGate(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int counterDownloadAds = PreferenceStore.getShowAds(MyApplication.currentActivity);
        // Starting from 2, the first run writes 1, the second writes 0 and preloads, and the third
        // shows the ad and resets to 2.
        if (counterDownloadAds <= 0) {
            PreferenceStore.setShowAds(MyApplication.currentActivity, 2);
            InterstitialAd ad = this.fragment.interstitialAd;
            if (ad != null) {
                ad.show(MyApplication.currentActivity);
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(MyApplication.currentActivity,
                        this.fragment.getString(R.string.interstitial_full_screen), adRequest,
                        new AdLoadCallback(this.fragment));
            }
        } else {
            PreferenceStore.setShowAds(MyApplication.currentActivity, counterDownloadAds - 1);
            if (PreferenceStore.getShowAds(MyApplication.currentActivity) <= 0) {
                this.fragment.loadInterstitialAd();
            }
        }
    }
}
