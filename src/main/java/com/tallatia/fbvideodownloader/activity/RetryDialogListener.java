/*
 * Handles the OK button of the tips dialog opened by ExtractionFailedTask: it dismisses the dialog
 * and opens the cookie login with that task's activity and videoPath.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.DialogInterface;

public class RetryDialogListener implements DialogInterface.OnClickListener {
    public final ExtractionFailedTask task;

    public RetryDialogListener(ExtractionFailedTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ExtractionCallback callback = task.callback;
        MainActivity.showCookieLogin(callback.activity, callback.videoPath);
    }
}
