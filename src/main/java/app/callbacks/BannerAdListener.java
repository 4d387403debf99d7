/*
 * Shows FullScreenShow's adContainer once a banner ad loads and hides it when loading fails,
 * logging both events. Before either event arrives the container keeps whatever visibility the
 * screen gave it.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tallatia.fbvideodownloader.activity.FullScreenShow;

public class BannerAdListener extends AdListener {

    public final FullScreenShow screen;

    public BannerAdListener(FullScreenShow screen) {
        this.screen = screen;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + adError.toString());
        // GONE rather than INVISIBLE frees the layout space, so a failed banner leaves no empty
        // gap.
        screen.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        screen.adContainer.setVisibility(View.VISIBLE);
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
    }

}
