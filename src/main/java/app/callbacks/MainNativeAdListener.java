package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tallatia.fbvideodownloader.activity.MainActivity;

public class MainNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAdItem) {
        Log.i("MainActivity", "onUnifiedNativeAdLoaded " + nativeAdItem.getHeadline());
        // An ad that arrives after the activity is destroyed, or while the check throws, is
        // destroyed and never stored in exitAd.
        try {
            if (activity.isDestroyed()) {
                nativeAdItem.destroy();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAdItem.destroy();
            return;
        }
        activity.exitAd = nativeAdItem;
    }
}
