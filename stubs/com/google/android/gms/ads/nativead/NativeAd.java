// Stand-in for the Google Mobile Ads NativeAd: a stand-in ad with no assets.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public void destroy() {
    }

    public String getHeadline() {
        // Fixed empty text here; the library gives the ad's headline.
        return "";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
