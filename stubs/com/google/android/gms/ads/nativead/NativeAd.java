// Stand-in for the Google Mobile Ads NativeAd: a stand-in ad with no assets (loaded ads are c6.b_2).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
