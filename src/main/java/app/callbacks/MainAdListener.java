package app.callbacks;

import android.util.Log;

import com.tallatia.fbvideodownloader.activity.MainActivity;

import p5.b_2;
import p5.k_2;

public class MainAdListener extends b_2 {

    public MainAdListener(MainActivity mainActivity) {

    }

    /**
     * Only logs the error; the activity passed to the constructor is never kept.
     */
    @Override
    public void c(k_2 loadAdError) {
        Log.i("UrlDownloadFragment", "onAdFailedToLoad " + loadAdError.toString());
    }
}
