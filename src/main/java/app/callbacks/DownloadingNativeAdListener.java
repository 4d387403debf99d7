package app.callbacks;

import c6.b_2;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;

public class DownloadingNativeAdListener implements b_2.c_2 {
    public final DownloadingActivity activity;
    public final int position;

    public DownloadingNativeAdListener(DownloadingActivity downloadingActivity, int pos) {
        activity = downloadingActivity;
        position = pos;
    }

    @Override
    public void a(b_2 nativeAdItem) {
        try {
            // Checks the downloads screen that asked for the ad. If it is destroyed, or the check
            // throws, the ad goes to a() and is not added.
            if (activity.isDestroyed()) {
                nativeAdItem.a();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAdItem.a();
            return;
        }
        // position comes from the constructor and is passed on unchanged.
        activity.adapter.addNativeAd(nativeAdItem, position);
    }
}
