/*
 * Receives the result of an interstitial ad request made by ActionReceiver. A loaded ad is stored
 * in the receiver's interstitialLoader field and shown at once. A failed load logs the error and
 * clears that field.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.receiver.ActionReceiver;

/**
 * Load callback for the interstitial requested when the clipboard service is stopped: the loaded ad
 * is kept on the receiver and shown at once over the current activity.
 */
public class InterstitialCallback extends InterstitialAdLoadCallback {
    public final ActionReceiver receiver;

    public InterstitialCallback(ActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("ActionReceiver", adError.getMessage());
        receiver.interstitialLoader = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Stored before showing, so the receiver keeps the reference while the ad is on screen.
        receiver.interstitialLoader = ad;
        receiver.interstitialLoader.show(MyApplication.currentActivity);
    }
}
