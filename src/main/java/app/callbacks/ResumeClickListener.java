/*
 * Click handler in the full-screen viewer that resumes one download through the shared Fetch
 * instance and makes FullScreenShow.actionButton clickable again.
 */
package app.callbacks;

import android.view.View;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;

public final class ResumeClickListener implements android.view.View.OnClickListener {
    /**
     * Both fields are fixed at construction, so every click resumes this same download.
     */
    public final FullScreenShow activity;
    public final Download video;

    /**
     * Matches ActionClickListener kind 1, except that the button re-enabled belongs to
     * FullScreenShow; the id goes to resume().
     */
    @Override
    public final void onClick(final View view) {
        activity.actionButton.setEnabled(true);
        MyApplication.getFetchInstance().resume(video.getId());
    }

    public ResumeClickListener(FullScreenShow activity, Download video) {
        this.activity = activity;
        this.video = video;
    }

}
