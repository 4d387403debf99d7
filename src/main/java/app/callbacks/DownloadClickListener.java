package app.callbacks;

import android.view.View;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.app.MyApplication;

import pb.c_2;

public final class DownloadClickListener implements android.view.View.OnClickListener {
    public final FullScreenShow activity;
    public final c_2 video;

    /**
     * Matches ActionClickListener kind 1, except that the button re-enabled belongs to
     * FullScreenShow; the id goes to m().
     */
    @Override
    public final void onClick(final View p0) {
        FullScreenShow activity1 = this.activity;
        c_2 video1 = this.video;

        activity1.actionButton.setEnabled(true);
        MyApplication.getFetchInstance().m(video1.l());
    }

    public DownloadClickListener(FullScreenShow activity1, c_2 video) {
        activity = activity1;
        this.video = video;
    }

}
