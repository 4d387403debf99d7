/*
 * Ends the intro screen around a full-screen ad. Whether the ad is dismissed or fails to show, it
 * writes AppIntro as false into PREFS, starts MainActivity and finishes IntroActivity. When the ad
 * is shown, the activity's interstitialAd reference is cleared.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tallatia.fbvideodownloader.activity.IntroActivity;
import com.tallatia.fbvideodownloader.activity.MainActivity;

public class IntroAdListener extends FullScreenContentCallback {

    public final IntroActivity activity;
    public IntroAdListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("SplashActivity", "The ad was dismissed.");
        // Called when fullscreen content is dismissed.
        SharedPreferences.Editor preferences = activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
        preferences.putBoolean("AppIntro", false);
        preferences.apply();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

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
        // These are the same steps as on dismissal, so a failed ad still moves the user on to
        // MainActivity.
        SharedPreferences.Editor preferences = activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
        preferences.putBoolean("AppIntro", false);
        preferences.apply();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
