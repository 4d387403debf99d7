package app.callbacks;

import android.util.Log;
import android.view.View;

import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;

import p5.b_2;
import p5.k_2;

public class PlayerAdListener extends b_2 {
    public final VideoPlayerActivityNew playerActivity;

    public PlayerAdListener(VideoPlayerActivityNew videoPlayerActivityNew) {
        playerActivity = videoPlayerActivityNew;
    }

    @Override
    public void c(k_2 loadAdError) {
        Log.i("UrlDownloadFragment", "onAdFailedToLoad " + loadAdError.toString());
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + loadAdError.toString());
        // All three ad views are hidden together, so the close button does not stay on screen
        // without an ad.
        playerActivity.rectAdsLayout.setVisibility(View.GONE);
        playerActivity.nativeTemplateView.setVisibility(View.GONE);
        playerActivity.closeAdsButton.setVisibility(View.GONE);
    }
}
