/*
 * Handles OK on the tips dialog. It dismisses the dialog, then opens the cookie login for the
 * failed extraction's activity and URL.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.DialogInterface;

public class TipsOkClickListener implements DialogInterface.OnClickListener {
    public final ExtractionFailRunnable runnable;

    public TipsOkClickListener(ExtractionFailRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DownloadingActivity.startCookieLogin(runnable.listener.activity, runnable.listener.url);

    }
}
