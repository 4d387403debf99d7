// Stand-in for the Google Mobile Ads AdRequest (e_2) and AdRequest.Builder (e_2.a_2) under their minified
// names; new e_2(builder) is the inlined builder.build().
package p5;

public class e_2 extends com.google.android.gms.ads.AdRequest {
    public e_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends com.google.android.gms.ads.AdRequest.Builder {
    }
}
