/*
 * Both kinds end in the same removeDownload call with the item's download id; they differ only in
 * how the ItemActionListener is reached.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.DialogInterface;

import app.callbacks.ItemActionListener;

/**
 * Dialog button that removes a download. Kind 0 reaches the listener through the adapter, kind 1
 * through an ItemPopupMenuListener's adapter.
 */
public final class PrimaryDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final DownloadListAdapter.DownloadItem item;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The casts rely on the constructor having paired kind with the owner's type; any other
        // pairing throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ItemActionListener) ((DownloadListAdapter) this.owner).listener).removeDownload(this.item.download.getId());
                return;
            default:
                ((ItemActionListener) ((ItemPopupMenuListener) this.owner).adapter.listener).removeDownload(this.item.download.getId());
                return;
        }
    }

    public PrimaryDialogListener(DownloadListAdapter downloadListAdapter, DownloadListAdapter.DownloadItem downloadItem) {
        this.kind = 0;
        this.owner = downloadListAdapter;
        this.item = downloadItem;
    }

    /**
     * Built from a row's popup menu. The adapter field of the menu listener is read only when the
     * button is pressed, not at construction.
     */
    public PrimaryDialogListener(ItemPopupMenuListener menuListener, DownloadListAdapter.DownloadItem downloadItem) {
        this.kind = 1;
        this.owner = menuListener;
        this.item = downloadItem;
    }
}
