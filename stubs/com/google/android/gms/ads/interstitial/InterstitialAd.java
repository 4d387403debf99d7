// Stand-in for the Google Mobile Ads InterstitialAd: every load succeeds on the main thread, and a shown
// ad reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    private FullScreenContentCallback callback;

    /**
     * Unit id and request are ignored and onAdFailedToLoad is never called; the library loads over
     * the network and may fail.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd() {
        }));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // The callback is read when each event runs, so one set just after show() still hears them.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        handler.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
