// Stand-in for the Google Mobile Ads NativeAd (b_2) and NativeAd.OnNativeAdLoadedListener (b_2.c_2)
// under their minified names: a() = destroy(), b() = getHeadline(), c_2.a(ad) = onNativeAdLoaded(ad).
// Every loaded native ad is one of these, so it passes as the real-named NativeAd too.
package c6;

import com.google.android.gms.ads.nativead.NativeAd;

public class b_2 extends NativeAd {
    public void a() {
        destroy();
    }

    public String b() {
        return "";
    }

    public interface c_2 extends NativeAd.OnNativeAdLoadedListener {
        void a(b_2 ad);

        @Override
        default void onNativeAdLoaded(NativeAd ad) {
            a((b_2) ad);
        }
    }
}
