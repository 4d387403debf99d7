// Stand-in for the Google Mobile Ads AdListener under its minified name: e() = onAdLoaded(),
// c(k_2) = onAdFailedToLoad(LoadAdError).
package p5;

public abstract class b_2 extends com.google.android.gms.ads.AdListener {
    @Override
    public void onAdLoaded() {
        e();
    }

    public void e() {
    }

    public void c(k_2 error) {
    }
}
