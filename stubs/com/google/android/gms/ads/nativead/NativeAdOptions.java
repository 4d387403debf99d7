// Stand-in for the Google Mobile Ads NativeAdOptions: the options change nothing in a stand-in ad.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;

    public static class Builder {
        /**
         * Every option is dropped, so build() gives the same empty options whatever was set; the
         * library applies them to the loaded ad.
         */
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            return this;
        }

        public Builder setRequestMultipleImages(boolean multipleImages) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
