/*
 * Handles the result of an interstitial ad load. On success it stores the ad on the given fragment
 * and shows it at once over the application's current activity. On failure it logs the error
 * message and clears the fragment's stored ad, so the next caller loads a fresh one.
 */
package app.home;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.fragments.HomeFragment;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final HomeFragment fragment;

    public AdLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        fragment.interstitialAd = loadedAd;
        Log.i("SplashActivity", "onAdLoaded");
        // The null check reads back the fragment field, so it guards whatever the fragment holds
        // after the assignment above.
        InterstitialAd ad = fragment.interstitialAd;
        if (ad != null) {
            ad.show(MyApplication.currentActivity);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("SplashActivity", adError.getMessage());
        fragment.interstitialAd = null;
    }
}
