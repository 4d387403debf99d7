package com.tallatia.fbvideodownloader.adapter;

import android.content.DialogInterface;

import app.callbacks.ItemActionListener;
import listener.ItemListener;

/**
 * Positive button of the "not found" dialog. Deletes the download identified by item.download.getId()
 * through the adapter's listener.
 */
public final class DeleteItemClickListener implements DialogInterface.OnClickListener {
    public final ItemPopupMenuListener menuListener;
    public final DownloadListAdapter.DownloadItem item;

    public DeleteItemClickListener(ItemPopupMenuListener menuListener,
                                DownloadListAdapter.DownloadItem item) {
        this.menuListener = menuListener;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ItemListener listener;
        // The listener must be a DownloadActionCallback. Any other type throws ClassCastException
        // at the cast.
        listener = menuListener.adapter.listener;
        ((ItemActionListener) listener).deleteDownload(item.download.getId());
    }
}
