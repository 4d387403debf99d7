/*
 * Click handler for a download action button that re-enables the button and then either offers a
 * recovery dialog or resumes the download, depending on which constructor built it. In the
 * FullScreenShow form, the dialog's two buttons go to DialogClickListener, which rebuilds the
 * download from the shown item, and to RetryDialogClickListener, which retries this download by
 * id. The MainActivity form resumes the download through the shared fetch instance.
 */
package app.callbacks;

import androidx.appcompat.app.AlertDialog;
import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;

import facebook.video.downloader.facebook.saver.R;

/**
 * kind 0 re-enables FullScreenShow's action button and shows an error dialog with two choices.
 * kind 1 re-enables MainActivity's download button and passes the video id to resume().
 */
public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Set only by the constructors, to 0 or 1. Any other value would fall into the default branch
     * and cast target to MainActivity.
     */
    public final int kind;
    public final Object target;
    public final Download video;


    @Override
    public final void onClick(final android.view.View view) {
        switch (kind) {
            case 0: {
                FullScreenShow activity = (FullScreenShow) target;

                // The button is enabled again before the dialog opens, so it is usable whichever
                // choice is made, or none.
                activity.actionButton.setEnabled(true);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.unknown));
                String message = activity.getString(R.string.unknown_error_retry);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.parse, new DialogClickListener(activity))
                        .setNegativeButton(R.string.retry, new RetryDialogClickListener(video)).show();
                return;
            }
            default: {

                MainActivity activity = (MainActivity) target;

                activity.homeFragment.actionButton.setEnabled(true);
                MyApplication.getFetchInstance().resume(video.getId());
            }

        }
    }

    public ActionClickListener(FullScreenShow activity, Download video) {
        kind = 0;
        target = activity;
        this.video = video;
    }

    public ActionClickListener(MainActivity activity, Download video) {
        kind = 1;
        target = activity;
        this.video = video;
    }
}
