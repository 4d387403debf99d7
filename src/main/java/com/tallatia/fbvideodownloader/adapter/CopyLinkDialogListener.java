/*
 * Handles the positive button of a download row's retry dialog. It copies the post URL to the
 * clipboard, opens that URL through the hosting DownloadingActivity, then asks the adapter's
 * ItemActionListener to remove the download.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;

import app.callbacks.ItemActionListener;

public final class CopyLinkDialogListener implements DialogInterface.OnClickListener {
    // Both kinds run the same action.
    public final int kind;
    public final DownloadListAdapter adapter;
    public final String postUrl;
    public final DownloadListAdapter.DownloadItem item;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadListAdapter owner = this.adapter;
        DownloadListAdapter.DownloadItem downloadItem = this.item;
        try {
            // If the clipboard service is missing, the copy is skipped. Any exception here is
            // printed, and the link is still opened and the download still removed.
            ClipboardManager clipboard = (ClipboardManager) owner.context.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText("downloader_for_facebook", postUrl);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((DownloadingActivity) owner.context).openLink(postUrl);
        ((ItemActionListener) owner.listener).removeDownload(downloadItem.download.getId());
    }

    /**
     * adapter.context must be a DownloadingActivity, or the cast in onClick throws
     * ClassCastException.
     */
    public CopyLinkDialogListener(DownloadListAdapter downloadListAdapter, String postUrl, DownloadListAdapter.DownloadItem downloadItem, int kind) {
        this.kind = kind;
        this.adapter = downloadListAdapter;
        this.postUrl = postUrl;
        this.item = downloadItem;
    }
}
