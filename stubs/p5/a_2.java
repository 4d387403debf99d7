// Stand-in for the Google Mobile Ads AdError under its minified name.
package p5;

public class a_2 extends com.google.android.gms.ads.AdError {
}
