package app.callbacks;

import android.util.Log;

import c6.b_2;

import com.tallatia.fbvideodownloader.activity.MainActivity;

public class MainNativeAdListener implements b_2.c_2 {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void a(b_2 nativeAdItem) {
        Log.i("MainActivity", "onUnifiedNativeAdLoaded " + nativeAdItem.b());
        // An ad that arrives after the activity is destroyed, or while the check throws, goes to
        // a() and is never stored in exitAd.
        try {
            if (activity.isDestroyed()) {
                nativeAdItem.a();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAdItem.a();
            return;
        }
        activity.exitAd = nativeAdItem;
    }
}
