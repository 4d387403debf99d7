// Stand-in for the Google Mobile Ads internal wrapper around a native-ad-loaded listener.
package v6;

import com.google.android.gms.ads.nativead.NativeAd;

public class by {
    public final NativeAd.OnNativeAdLoadedListener a;

    public by(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
