package app.callbacks;

import android.util.Log;
import android.view.View;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;

import p5.b_2;
import p5.k_2;

public class DownloadingAdListener extends b_2 {
    public final DownloadingActivity activity;

    public DownloadingAdListener(DownloadingActivity downloadingActivity) {
        activity = downloadingActivity;
    }

    @Override
    public void c(k_2 loadAdError) {
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + loadAdError);
        // A failed banner load hides the container; e() shows it again, so its visibility follows
        // the latest result.
        activity.adContainer.setVisibility(View.GONE);

    }

    @Override
    public void e() {
        activity.adContainer.setVisibility(View.VISIBLE);
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
    }
}
