/*
 * Handles a download row's action button. When a post URL is stored, it shows the unknown-error
 * dialog with parse and retry choices; when none is stored, it retries the download at once. The
 * post URL is read from the extras given at construction, not from the download itself.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tonyodev.fetch2core.Extras;

import facebook.video.downloader.facebook.saver.R;

import app.callbacks.ItemActionListener;

public final class PostLinkClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadHolder holder;
    public final Extras extras;
    public final DownloadListAdapter.DownloadItem item;

    @Override
    public final void onClick(View v) {
        DownloadListAdapter owner = this.adapter;
        DownloadListAdapter.DownloadHolder downloadHolder = this.holder;
        Extras metadata = this.extras;
        DownloadListAdapter.DownloadItem downloadItem = this.item;
        // The button is re-enabled first, so it is usable again whichever path follows.
        downloadHolder.actionButton.setEnabled(true);
        String postLink = metadata.getString("facebookPostURL", "");
        if (!postLink.equalsIgnoreCase("")) {
            // Parse copies the link, opens it and removes the download. Retry goes through
            // SecondaryDialogListener's adapter kind, which retries by id. Returning here keeps
            // the direct retry below from also running.
            new AlertDialog.Builder(owner.context).setTitle(owner.context.getString(R.string.unknown)).setMessage(owner.context.getString(R.string.unknown_error_retry)).setPositiveButton(owner.context.getString(R.string.parse), new CopyLinkDialogListener(owner, postLink, downloadItem, 0)).setNegativeButton(owner.context.getString(R.string.retry), new SecondaryDialogListener(owner, downloadItem)).show();
            return;
        }
        ((ItemActionListener) owner.listener).retryDownload(downloadItem.download.getId());
    }

    public PostLinkClickListener(DownloadListAdapter downloadListAdapter, DownloadListAdapter.DownloadHolder downloadHolder, Extras extras, DownloadListAdapter.DownloadItem downloadItem) {
        this.adapter = downloadListAdapter;
        this.holder = downloadHolder;
        this.extras = extras;
        this.item = downloadItem;
    }
}
