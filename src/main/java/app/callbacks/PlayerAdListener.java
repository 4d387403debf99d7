/*
 * Ad listener for the video player. On a failed load it logs the error under two tags and hides
 * the rectangle ad layout, the native template and the close button, as HideViewsClickListener
 * does on a click. A successful load keeps AdListener's default behaviour.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;

public class PlayerAdListener extends AdListener {
    public final VideoPlayerActivityNew playerActivity;

    public PlayerAdListener(VideoPlayerActivityNew videoPlayerActivityNew) {
        playerActivity = videoPlayerActivityNew;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("UrlDownloadFragment", "onAdFailedToLoad " + loadAdError.toString());
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + loadAdError.toString());
        playerActivity.rectAdsLayout.setVisibility(View.GONE);
        playerActivity.nativeTemplateView.setVisibility(View.GONE);
        playerActivity.closeAdsButton.setVisibility(View.GONE);
    }
}
