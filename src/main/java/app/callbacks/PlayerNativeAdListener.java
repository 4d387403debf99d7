package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import c6.b_2;

import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;

public class PlayerNativeAdListener implements b_2.c_2 {
    public final VideoPlayerActivityNew playerActivity;

    public PlayerNativeAdListener(VideoPlayerActivityNew videoPlayerActivityNew) {
        playerActivity = videoPlayerActivityNew;
    }

    @Override
    public void a(b_2 nativeAdItem) {
        // An ad that arrives after the activity is destroyed, or while the check throws, goes to
        // a() and is not shown.
        try {
            if (playerActivity.isDestroyed()) {
                nativeAdItem.a();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAdItem.a();
            return;
        }
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
        // When p() holds and m() returns 3, hideAds() runs and this ad is not attached.
        if (playerActivity.player.p() && playerActivity.player.m() == 3) {
            playerActivity.hideAds();
            return;
        }
        try {
            FrameLayout bannerContainer = playerActivity.adViewContainer;
            // bannerContainer may be null. It is hidden only when present, so the native ad takes
            // the banner's place.
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The three views are made visible before the ad is attached.
        playerActivity.rectAdsLayout.setVisibility(View.VISIBLE);
        playerActivity.nativeTemplateView.setVisibility(View.VISIBLE);
        playerActivity.closeAdsButton.setVisibility(View.VISIBLE);
        playerActivity.nativeTemplateView.setNativeAd(nativeAdItem);

    }
}
