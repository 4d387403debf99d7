/*
 * Fetch callback that maintains a downloading section in DownloadListAdapter.items, a mixed list
 * of header strings and row objects. Built with the activity, it shows the list, adds the
 * downloading_ header when it is absent and inserts a row for each download after it. Built with
 * the adapter, it removes that header when the list comes back empty.
 */
package app.callbacks;

import android.view.View;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.adapter.DownloadListAdapter;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import facebook.video.downloader.facebook.saver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUpdateCallback implements Func {
    public final int kind;
    public final Object target;

    @Override // Func
    public final void call(Object obj) {
        switch (kind) {
            case 0: {
                DownloadingActivity activity = (DownloadingActivity) target;
                List<Download> downloadItems = (List<Download>) obj;
                Objects.requireNonNull(activity);
                // Copied so that sorting does not reorder the list passed in.
                ArrayList<Download> arrayList = new ArrayList<>(downloadItems);
                if (arrayList.size() > 0) {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                    DownloadListAdapter adapter = activity.adapter;
                    Objects.requireNonNull(adapter);
                    // The header is found by string equality, so it is inserted at position 0 only
                    // when no copy is present.
                    if (arrayList.size() > 0 && !adapter.items.contains(adapter.context.getString(R.string.downloading_))) {
                        adapter.items.add(0, adapter.context.getString(R.string.downloading_));
                    }
                    int indexOf = adapter.items.indexOf(adapter.context.getString(R.string.downloading_));
                    Collections.sort(arrayList, m5.v_2.p);
                    for (Download downloadItem : arrayList) {
                        DownloadListAdapter.DownloadItem item = new DownloadListAdapter.DownloadItem();
                        item.id = downloadItem.getId();
                        item.download = downloadItem;
                        // Each row goes directly under the header, so the rows end up in reverse
                        // of the sorted order: sorted A, B, C gives header, C, B, A.
                        adapter.items.add(indexOf + 1, item);
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
                // In this form an empty list leaves both the views and the items unchanged.
                return;
            }
            // Only an empty list does anything here: the header, if still there, is removed and
            // its position reported to the adapter. A non-empty list is ignored.
            default:
                DownloadListAdapter adapter2 = (DownloadListAdapter) target;
                List<Download> downloadItems = (List<Download>) obj;
                Objects.requireNonNull(adapter2);
                if (downloadItems.size() == 0) {
                    int indexOf2 = adapter2.items.indexOf(adapter2.context.getString(R.string.downloading_));
                    // A negative index means the header is absent, so there is nothing to remove
                    // or report.
                    if (indexOf2 < 0) {
                        return;
                    }
                    adapter2.items.remove(indexOf2);
                    adapter2.notifyItemRemoved(indexOf2);
                    return;
                }
        }
    }

    public ListUpdateCallback(DownloadingActivity activity) {
        kind = 0;
        target = activity;
    }

    public ListUpdateCallback(DownloadListAdapter adapter) {
        kind = 1;
        target = adapter;
    }
}
