/*
 * Click handler in the full-screen viewer that asks the shared Fetch instance to retry one
 * download and makes FullScreenShow.actionButton clickable again.
 */
package app.callbacks;

import android.view.View;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;

public final class RetryClickListener implements android.view.View.OnClickListener {
    public final FullScreenShow activity;
    public final Download video;


    /**
     * Re-enables the action button, then passes the video id to retry(), like RetryDialogClickListener
     * kind 0.
     */
    @Override
    public final void onClick(final View view) {
        // The button is enabled before retry() is called, so it comes back even if that call
        // throws.
        activity.actionButton.setEnabled(true);
        MyApplication.getFetchInstance().retry(video.getId());

    }

    public RetryClickListener(FullScreenShow activity, Download video) {
        this.activity = activity;
        this.video = video;
    }
}
