// Stand-in for the Google Mobile Ads LoadAdError under its minified name (field b comes from the real-named class).
package p5;

public class k_2 extends com.google.android.gms.ads.LoadAdError {
}
