/*
 * Ad listener that keeps nothing from its constructor and ignores load failures; every other
 * callback keeps AdListener's default behaviour.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.tallatia.fbvideodownloader.activity.DownloadingActivity;

public class EmptyAdListener extends AdListener {
    public EmptyAdListener(DownloadingActivity downloadingActivity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        //do nothing: this AdListener object does nothing
    }
}
