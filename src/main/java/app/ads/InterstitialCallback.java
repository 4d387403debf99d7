package app.ads;

import android.util.Log;

import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.receiver.ActionReceiver;

/**
 * Interstitial load callback of ActionReceiver: a loaded ad is kept in the receiver and shown on
 * the current activity; a failed load clears it.
 */
public class InterstitialCallback extends y5.b_2 {
    public final ActionReceiver receiver;

    public InterstitialCallback(ActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void a(p5.k_2 adError) {
        Log.i("ActionReceiver", adError.b);
        receiver.interstitialLoader = null;
    }

    @Override
    public void b(Object ad) {
        receiver.interstitialLoader = (y5.a_2) ad;
        receiver.interstitialLoader.d(MyApplication.currentActivity);
    }
}
