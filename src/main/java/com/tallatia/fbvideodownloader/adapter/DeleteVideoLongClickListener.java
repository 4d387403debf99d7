/*
 * Long-press handler for a download row that asks before deleting. It builds a confirmation dialog
 * that names the file and passes the positive choice to PrimaryDialogListener.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import facebook.video.downloader.facebook.saver.R;

public final class DeleteVideoLongClickListener implements View.OnLongClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadItem item;

    public DeleteVideoLongClickListener(DownloadListAdapter adapter,
                                 DownloadListAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A path such as /storage/Movies/clip.mp4 gives clip.mp4 as the last segment shown in the
        // message.
        Uri uri = Uri.parse(item.download.getFile());
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        // dialog message
        builder.setMessage(adapter.context.getString(R.string.delete_title, uri.getLastPathSegment()));
        builder.setPositiveButton(R.string.delete, new PrimaryDialogListener(adapter, item))
                .setNegativeButton(R.string.cancel, null).show();
        // True marks the long press as consumed.
        return true;
    }
}
