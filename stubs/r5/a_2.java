// Stand-in for the Google Mobile Ads AppOpenAd (a_2) and AppOpenAd.AppOpenAdLoadCallback (a_2.a_3) under
// their minified names: a(callback) = setFullScreenContentCallback, b(activity) = show(), which reports
// shown, then dismissed. Loads go through v6.fl, as the inlined AppOpenAd.load code does.
package r5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

import p5.k_2;

public class a_2 {
    private FullScreenContentCallback callback;

    public void a(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        handler.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    /** b(Object) = onAdLoaded(AppOpenAd), a(k_2) = onAdFailedToLoad(LoadAdError). */
    public abstract static class a_3 {
        public void a(k_2 error) {
        }

        public void b(Object ad) {
        }
    }
}
