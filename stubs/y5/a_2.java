// Stand-in for the Google Mobile Ads InterstitialAd under its minified name: static a(...) = load(...),
// b(callback) = setFullScreenContentCallback; d(activity) = show() comes from the real-named class.
package y5;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class a_2 extends InterstitialAd {
    public static void a(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        load(context, adUnitId, request, loadCallback);
    }

    public void b(FullScreenContentCallback callback) {
        setFullScreenContentCallback(callback);
    }
}
