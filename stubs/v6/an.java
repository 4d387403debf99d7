// Stand-in for the Google Mobile Ads internal ad-loader handle: K2(request) loads through the AdLoader
// stand-in. The one made from an empty bn has no listener and loads nothing.
package v6;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class an extends AdLoader {
    public an(bn empty) {
        super(null);
    }

    public an(NativeAd.OnNativeAdLoadedListener listener) {
        super(listener);
    }

    public void K2(AdRequest request) throws RemoteException {
        loadAd(request);
    }
}
