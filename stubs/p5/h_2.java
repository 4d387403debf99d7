// Stand-in for the Google Mobile Ads AdView under its minified name: a plain, empty banner view whose
// load b(request) reports loaded on the main thread. a() = destroy(), c() = pause(), d() = resume().
package p5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class h_2 extends FrameLayout {
    private AdListener listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void b(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
