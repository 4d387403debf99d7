/*
 * Ad listener that only logs load failures under the fragment's log tag. The constructor takes the
 * fragment but keeps no reference to it.
 */
package app.home;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class UrlAdListener extends AdListener {
    public UrlAdListener(UrlDownloadFragment fragment) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("UrlDownloadFragment", "onAdFailedToLoad " + loadAdError.toString());
    }
}
