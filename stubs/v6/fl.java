// Stand-in for the Google Mobile Ads internal app-open ad manager the inlined AppOpenAd.load code calls:
// c3 = set orientation, Y0 = set load callback, u0 = load, which always succeeds on the main thread
// with a stand-in app-open ad.
package v6;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class fl {
    private af callback;

    public void c3(ak orientation) throws RemoteException {
    }

    public void Y0(af callback) throws RemoteException {
        this.callback = callback;
    }

    public void u0(AdRequest request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> callback.a.onAdLoaded(new AppOpenAd()));
    }
}
