package app.callbacks;

import android.content.Intent;
import android.util.Log;

import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.activity.SplashActivity;

import p5.a_2;
import p5.j_2;

public class SplashAdCallback extends j_2 {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity splashActivity) {
        activity=splashActivity;
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        Log.d("SplashActivity", "The ad was dismissed.");
        // Both dismissal and a failure to show go on to MainActivity and finish the splash, so the
        // user always leaves it.
        Intent mainActivity = new Intent(activity, MainActivity.class);
        activity.startActivity(mainActivity);
        activity.finish();
    }

    @Override
    public void b(a_2 adError) {
        // Called when fullscreen content failed to show.
        Log.d("SplashActivity", "The ad failed to show.");
        Intent mainActivity = new Intent(activity, MainActivity.class);
        activity.startActivity(mainActivity);
        activity.finish();
    }

    /**
     * Clears the stored ad once it is on screen. Moving on is left to a() or b().
     */
    @Override
    public void c() {
        // Called when fullscreen content is shown.
        activity.interstitialAd = null;
        Log.d("SplashActivity", "The ad was shown.");
    }
}
