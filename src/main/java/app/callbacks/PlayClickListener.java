package app.callbacks;

import android.view.View;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.app.MyApplication;

import pb.c_2;

public final class PlayClickListener implements android.view.View.OnClickListener {
    public final FullScreenShow activity;
    public final c_2 video;


    /**
     * Re-enables the action button, then passes the video id to s(), like RetryDialogClickListener
     * kind 0.
     */
    @Override
    public final void onClick(final View p0) {
        FullScreenShow activity = this.activity;
        c_2 video = this.video;

        activity.actionButton.setEnabled(true);
        MyApplication.getFetchInstance().s(video.l());

    }

    public PlayClickListener(FullScreenShow activity, c_2 video) {
        this.activity = activity;
        this.video = video;
    }
}
