// Stand-in for the Google Mobile Ads internal ad-loader builder the inlined AdLoader.Builder code calls:
// n2 = forNativeAd, Y2 = withAdListener, n1 = withNativeAdOptions, b() = build the loader handle.
package v6;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

public class bl extends AdLoader.Builder {
    public bl(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void n2(by listener) throws RemoteException {
        forNativeAd(listener.a);
    }

    public void Y2(nj listener) throws RemoteException {
        withAdListener(listener.a);
    }

    public void n1(tp options) throws RemoteException {
        withNativeAdOptions(options);
    }

    public an b() throws RemoteException {
        return new an(listener);
    }
}
