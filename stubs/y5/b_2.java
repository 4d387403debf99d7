// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback under its minified name:
// b(Object) = onAdLoaded(InterstitialAd), a(k_2) = onAdFailedToLoad(LoadAdError).
package y5;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import p5.k_2;

public abstract class b_2 extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        b(ad);
    }

    public void b(Object ad) {
    }

    public void a(k_2 error) {
    }
}
