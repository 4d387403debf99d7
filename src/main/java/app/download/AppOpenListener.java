/*
 * Tracks a full-screen app-open ad's lifecycle, keeping AppOpenManager's shared showing flag and
 * its held ad in step with what is on screen.
 */
package app.download;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tallatia.fbvideodownloader.utils.AppOpenManager;

public class AppOpenListener extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenListener(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
       // Clearing the used ad and the flag before loadAd() lets the next ad be fetched and shown
       // later. A failed show changes neither of them.
       manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
