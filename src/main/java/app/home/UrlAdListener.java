package app.home;

import android.util.Log;

/**
 * Only logs load failures; the fragment passed in is not kept.
 */
public class UrlAdListener extends p5.b_2 {
    public UrlAdListener(UrlDownloadFragment UrlDownloadFragment) {
    }

    @Override
    public void c(p5.k_2 i) {
        Log.i("UrlDownloadFragment", "onAdFailedToLoad " + i.toString());
    }
}
