package app.callbacks;

import android.util.Log;
import android.view.View;

import com.tallatia.fbvideodownloader.activity.MainActivity;

import p5.b_2;
import p5.k_2;

public class MainBannerAdListener extends b_2 {

    public final MainActivity activity;

    public MainBannerAdListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void c(k_2 loadAdError) {
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + loadAdError.toString());
        // The container is hidden on failure and shown again in e(), so a failed load leaves no
        // empty space.
        activity.adContainer.setVisibility(View.GONE);

    }

    @Override
    public void e() {
        activity.adContainer.setVisibility(View.VISIBLE);
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
    }
}
