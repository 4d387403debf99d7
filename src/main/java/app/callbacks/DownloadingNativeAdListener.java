package app.callbacks;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tallatia.fbvideodownloader.activity.DownloadingActivity;

public class DownloadingNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final DownloadingActivity activity;
    public final int position;

    public DownloadingNativeAdListener(DownloadingActivity downloadingActivity, int pos) {
        activity = downloadingActivity;
        position = pos;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAdItem) {
        try {
            // Checks the downloads screen that asked for the ad. If it is destroyed, or the check
            // throws, the ad is destroyed and not added.
            if (activity.isDestroyed()) {
                nativeAdItem.destroy();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAdItem.destroy();
            return;
        }
        // position comes from the constructor and is passed on unchanged.
        activity.adapter.addNativeAd(nativeAdItem, position);
    }
}
