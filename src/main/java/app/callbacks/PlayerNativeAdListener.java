package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;

public class PlayerNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final VideoPlayerActivityNew playerActivity;

    public PlayerNativeAdListener(VideoPlayerActivityNew videoPlayerActivityNew) {
        playerActivity = videoPlayerActivityNew;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAdItem) {
        // An ad that arrives after the activity is destroyed, or while the check throws, is
        // destroyed and not shown.
        try {
            if (playerActivity.isDestroyed()) {
                nativeAdItem.destroy();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAdItem.destroy();
            return;
        }
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
        // While the player is set to play and ready, hideAds() runs and this ad is not attached.
        if (playerActivity.player.getPlayWhenReady() && playerActivity.player.getPlaybackState() == Player.STATE_READY) {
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
