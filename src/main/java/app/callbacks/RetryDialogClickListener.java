/*
 * Dialog button handler whose behaviour is fixed by the constructor used. The Download form is the
 * one ActionClickListener attaches to its retry button, so a tap retries the failed download
 * through the shared fetch instance.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;

/**
 * kind 0 passes the video id to retry() on the fetch instance. kind 1 calls sa.d_2.a(context, false)
 * for the rating dialog, then d() on its listener.
 */
public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors, to 0 or 1. Any value other than 0 takes the rating-dialog
     * branch and casts target to sa.b_2.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                Download video = (Download) target;
                MyApplication.getFetchInstance().retry(video.getId());
                return;
            }
            default: {
                final sa.b_2 dialog2 = (sa.b_2) target;
                final Context context = dialog2.getContext();
                sa.d_2.a(context, false);
                final ua.b_2 onNeverButtonClicked = dialog2.h();
                // When h() returns null, nothing more happens after the call to sa.d_2.a.
                if (onNeverButtonClicked != null) {
                    onNeverButtonClicked.d();
                    return;
                }
            }

        }
    }

    public RetryDialogClickListener(Download video) {
        kind = 0;
        target = video;
    }

    public RetryDialogClickListener(sa.b_2 rateDialog) {
        kind = 1;
        target = rateDialog;
    }
}
