// Stand-in for the Google Mobile Ads FullScreenContentCallback under its minified name:
// a() = dismissed, b(a_2) = failed to show, c() = shown.
package p5;

public abstract class j_2 extends com.google.android.gms.ads.FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        a();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        c();
    }

    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
