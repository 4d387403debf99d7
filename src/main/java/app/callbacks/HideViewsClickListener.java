/*
 * Click handler that hides three views together on the player screen: the rectangle ad layout, the
 * native template and the close button itself. These are the same views PlayerAdListener hides
 * after a failed load.
 */
package app.callbacks;

import android.view.View;

import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;

public class HideViewsClickListener implements View.OnClickListener {
    public final VideoPlayerActivityNew playerActivity;

    public HideViewsClickListener(VideoPlayerActivityNew videoPlayerActivityNew) {
        playerActivity = videoPlayerActivityNew;
    }

    @Override
    public void onClick(View v) {
        playerActivity.rectAdsLayout.setVisibility(View.GONE);
        playerActivity.nativeTemplateView.setVisibility(View.GONE);
        playerActivity.closeAdsButton.setVisibility(View.GONE);
    }
}
