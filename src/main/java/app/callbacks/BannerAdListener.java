package app.callbacks;

import android.util.Log;
import android.view.View;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;

/**
 * Shows the banner container only when the ad loads and hides it on failure, so no empty space is
 * left.
 */
public class BannerAdListener extends p5.b_2 {

    public final FullScreenShow screen;

    public BannerAdListener(FullScreenShow screen) {
        this.screen = screen;
    }

    @Override
    public void c(p5.k_2 adError) {
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + adError.toString());
        screen.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        screen.adContainer.setVisibility(View.VISIBLE);
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
    }

}
