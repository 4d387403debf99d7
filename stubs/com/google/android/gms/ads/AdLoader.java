// Stand-in for the Google Mobile Ads AdLoader: every load hands a stand-in native ad to the native-ad
// listener on the main thread. Nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    public final NativeAd.OnNativeAdLoadedListener listener;

    protected AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Every load posts a fresh ad with no assets, and no AdListener ever hears anything, since
     * withAdListener drops it; the library fetches over the network and reports failures to that
     * listener.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd() {
            }));
        }
    }

    public static class Builder {
        protected NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
