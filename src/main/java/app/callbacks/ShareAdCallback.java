/*
 * Full-screen content callback for an interstitial shown on MainActivity before sharing. It logs
 * each event, drops the activity's interstitialAd reference once the ad appears, and calls
 * shareFile() on dismissal or on failure to show.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tallatia.fbvideodownloader.activity.MainActivity;

/**
 * Two of these callbacks go on to share the file, so sharing proceeds whether or not the ad could
 * be shown.
 */
public class ShareAdCallback extends FullScreenContentCallback {

    public final MainActivity activity;

    public ShareAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Sharing waits for this event, so the share sheet opens only after the user closes the
        // ad.
        Log.d("SplashActivity", "The ad was dismissed.");
        // Called when fullscreen content is dismissed.
        activity.shareFile();
    }

    /**
     * Clears the activity's ad reference once the ad has been shown.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        activity.interstitialAd = null;
        Log.d("SplashActivity", "The ad was shown.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.d("SplashActivity", "The ad failed to show.");
        activity.shareFile();
    }
}
