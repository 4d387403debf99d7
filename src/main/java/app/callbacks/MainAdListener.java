/*
 * Ad listener that logs load failures with their error text and keeps nothing from the
 * MainActivity it is given; other callbacks keep AdListener's defaults.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tallatia.fbvideodownloader.activity.MainActivity;

public class MainAdListener extends AdListener {

    public MainAdListener(MainActivity mainActivity) {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("UrlDownloadFragment", "onAdFailedToLoad " + loadAdError.toString());
    }
}
