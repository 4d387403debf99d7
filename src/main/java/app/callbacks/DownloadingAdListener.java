/*
 * Banner ad listener for the downloads screen. It logs each load result and shows
 * activity.adContainer after a successful load and hides it after a failed one, so the container
 * follows the latest outcome.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tallatia.fbvideodownloader.activity.DownloadingActivity;

public class DownloadingAdListener extends AdListener {
    public final DownloadingActivity activity;

    public DownloadingAdListener(DownloadingActivity downloadingActivity) {
        activity = downloadingActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + loadAdError);
        // A failed banner load hides the container; onAdLoaded() shows it again, so its visibility
        // follows the latest result.
        activity.adContainer.setVisibility(View.GONE);

    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
    }
}
