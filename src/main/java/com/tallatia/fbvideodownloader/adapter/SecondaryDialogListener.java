/*
 * Follows the same layout as PrimaryDialogListener: kind 0 is set by the adapter constructor, kind
 * 1 by the menu listener constructor, and owner is cast to match. Its kind 1 performs the same
 * removal as PrimaryDialogListener's kind 1, so both buttons of a popup menu dialog remove the
 * download.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.DialogInterface;

import app.callbacks.ItemActionListener;

/**
 * Dialog button whose action depends on where it was built: from the adapter it retries the
 * download, from an ItemPopupMenuListener it removes it.
 */
public final class SecondaryDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final DownloadListAdapter.DownloadItem item;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A kind 0 instance needs a DownloadListAdapter as owner, and kind 1 an
        // ItemPopupMenuListener; other pairings throw ClassCastException.
        switch (this.kind) {
            case 0:
                ((ItemActionListener) ((DownloadListAdapter) this.owner).listener).retryDownload(this.item.download.getId());
                return;
            default:
                ((ItemActionListener) ((ItemPopupMenuListener) this.owner).adapter.listener).removeDownload(this.item.download.getId());
                return;
        }
    }

    public SecondaryDialogListener(DownloadListAdapter downloadListAdapter, DownloadListAdapter.DownloadItem downloadItem) {
        this.kind = 0;
        this.owner = downloadListAdapter;
        this.item = downloadItem;
    }

    public SecondaryDialogListener(ItemPopupMenuListener menuListener, DownloadListAdapter.DownloadItem downloadItem) {
        this.kind = 1;
        this.owner = menuListener;
        this.item = downloadItem;
    }
}
