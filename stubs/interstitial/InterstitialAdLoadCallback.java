// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback under the trimmed package name, with the
// erased onAdLoaded(Object) the code overrides.
package interstitial;

import ads.LoadAdError;

public abstract class InterstitialAdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        onAdLoaded((Object) ad);
    }

    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
