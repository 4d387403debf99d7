/*
 * Callback for a Fetch result that places a download's database record in the adapter's mixed list
 * of header strings and records. It reads and changes the adapter's items, database and
 * recyclerView fields directly. The row is put under the completed header, which is created if it
 * is missing, and the RecyclerView is then told what changed.
 */
package com.tallatia.fbvideodownloader.adapter;

import facebook.video.downloader.facebook.saver.R;

import java.util.List;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

public final class CompletedListCallback implements Func {
    /**
     * Adapter whose items list, context, database and recyclerView are all changed in place by
     * call.
     */
    public final DownloadListAdapter adapter;
    /**
     * Path looked up first in the database. An empty string counts as absent.
     */
    public final String fileUrl;
    public final Download video;

    public CompletedListCallback(DownloadListAdapter adapter, String fileUrl, Download video) {
        this.adapter = adapter;
        this.fileUrl = fileUrl;
        this.video = video;
    }

    // Puts the finished download below the "completed" header and scrolls to it.
    @Override
    public final void call(Object obj) {
        List list = (List) obj;
        try {
            int size = list.size();
            boolean headerAdded = false;
            // An empty result list removes the row at position 0 first. If items is already empty,
            // that remove throws and the catch ends the whole update.
            if (size == 0) {
                adapter.items.remove(0);
                adapter.notifyItemRemoved(0);
            }
            if (!adapter.items.contains(adapter.context.getString(R.string.completed))) {
                adapter.items.add(0, adapter.context.getString(R.string.completed));
                headerAdded = true;
            }
            // The header is found again by string equality, so this works whether it was just
            // added or was already there.
            int index = adapter.items.indexOf(adapter.context.getString(R.string.completed));
            // Falls back to video.getFile() when fileUrl is null or empty.
            if (fileUrl != null && !fileUrl.equalsIgnoreCase("")) {
                adapter.items.add(index + 1, adapter.database.getVideoByPath(fileUrl));
            } else {
                adapter.items.add(index + 1, adapter.database.getVideoByPath(video.getFile()));
            }
            // A new header moves two rows at once, so a full refresh is used. For example, a
            // header added at 0 gives index 0 and the record lands at 1, while an existing header
            // at 3 only inserts row 4.
            if (headerAdded) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemInserted(index + 1);
            }
            adapter.recyclerView.scrollToPosition(index + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
