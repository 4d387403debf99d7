package app.ads;

import android.util.Log;

import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.receiver.ActionReceiver;

/**
 * Load callback for the interstitial requested when the clipboard service is stopped: the loaded ad
 * is kept on the receiver and shown at once over the current activity.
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
