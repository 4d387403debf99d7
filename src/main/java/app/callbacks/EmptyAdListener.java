package app.callbacks;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;

import p5.b_2;
import p5.k_2;

/**
 * Load failures are ignored, and the activity argument is never stored.
 */
public class EmptyAdListener extends b_2 {
    public EmptyAdListener(DownloadingActivity downloadingActivity) {
    }

    @Override
    public void c(k_2 loadAdError) {
        //do nothing: this AdListener object does nothing
    }
}
