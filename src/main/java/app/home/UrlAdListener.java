package app.home;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Only logs load failures; the fragment passed in is not kept.
 */
public class UrlAdListener extends AdListener {
    public UrlAdListener(UrlDownloadFragment UrlDownloadFragment) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError i) {
        Log.i("UrlDownloadFragment", "onAdFailedToLoad " + i.toString());
    }
}
