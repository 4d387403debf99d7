// Stand-in for the Google Mobile Ads internal native-ad options parcel (= NativeAdOptions).
package v6;

import com.google.android.gms.ads.nativead.NativeAdOptions;

public class tp extends NativeAdOptions {
    public tp(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
