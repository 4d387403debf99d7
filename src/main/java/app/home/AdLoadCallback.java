package app.home;

import android.util.Log;

import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.fragments.HomeFragment;

import ads.LoadAdError;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final HomeFragment fragment;

    public AdLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(Object loadedAd) {
        // Kept on the fragment so InterstitialGate can show this ad on a later run.
        fragment.interstitialAd = (InterstitialAd) loadedAd;
        Log.i("SplashActivity", "onAdLoaded");
        InterstitialAd ad = (InterstitialAd) fragment.interstitialAd;
        if (ad != null) {
            ad.show(MyApplication.currentActivity);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("SplashActivity", adError.message);
        // Cleared so the next gate run starts a fresh load instead of showing a stale ad.
        fragment.interstitialAd = null;
    }
}
