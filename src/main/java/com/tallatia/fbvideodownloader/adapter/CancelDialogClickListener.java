/*
 * Dialog button listener whose click only cancels the dialog it is attached to, with no other
 * action.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.DialogInterface;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public CancelDialogClickListener(DownloadListAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
