/*
 * Routes clicks from a download row's buttons, and from the main screen's action button, to retry,
 * resume, pause, menu and dialog actions. The four-argument constructor comes from the adapter and
 * takes the kind as given. The three-argument one comes from MainActivity and fixes the kind at 8,
 * which lands in the default branch. owner, target and extra are untyped and are cast in each
 * branch, so a kind only works with the objects its constructor stored. Retries go through the
 * adapter's ItemActionListener, while resume and pause act directly on the shared Fetch instance.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;

import app.callbacks.CopyLinkClickListener;
import app.callbacks.DialogClickListener;
import app.callbacks.ItemActionListener;

import facebook.video.downloader.facebook.saver.R;

import java.lang.reflect.Field;

public final class DownloadMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: values 0 to 7 come from the adapter and 8 from MainActivity.
     */
    public final int kind;
    /**
     * A DownloadListAdapter for kinds 0 to 7, a MainActivity for kind 8.
     */
    public final Object owner;
    /**
     * A DownloadHolder for kinds 0 to 7, the parsed Download for kind 8.
     */
    public final Object target;
    /**
     * A DownloadItem for kinds 0 to 7, the post URL string for kind 8.
     */
    public final Object extra;

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 5 retry, 1 and 6 resume, 2 and 7 pause, 3 opens the row menu, 4 offers to
        // parse again or retry. Any other kind falls to the main screen dialog and casts owner to
        // MainActivity. Row actions re-enable the action button before acting.
        switch (this.kind) {
            case 0: {
                DownloadListAdapter adapter = (DownloadListAdapter) this.owner;
                DownloadListAdapter.DownloadHolder holder = (DownloadListAdapter.DownloadHolder) this.target;
                DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.extra;
                holder.actionButton.setEnabled(true);
                ((ItemActionListener) adapter.listener).retryDownload(item.download.getId());
                return;
            }
            case 1: {
                DownloadListAdapter.DownloadHolder holder = (DownloadListAdapter.DownloadHolder) this.target;
                DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.extra;
                holder.actionButton.setEnabled(true);
                // Resume and pause skip adapter.listener and address the shared Fetch instance by
                // download id, so these kinds never read the owner field.
                int id = item.download.getId();
                MyApplication.getFetchInstance().resume(id);
                return;
            }
            case 2: {
                DownloadListAdapter.DownloadHolder holder = (DownloadListAdapter.DownloadHolder) this.target;
                DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.extra;
                holder.actionButton.setEnabled(true);
                int id = item.download.getId();
                MyApplication.getFetchInstance().pause(id);
                return;
            }
            case 3: {
                DownloadListAdapter adapter = (DownloadListAdapter) this.owner;
                DownloadListAdapter.DownloadHolder holder = (DownloadListAdapter.DownloadHolder) this.target;
                DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.extra;
                // The menu is themed with menuStyle and anchored to the row's more button. Unlike
                // the other row kinds, this one leaves the action button untouched.
                PopupMenu menu = new PopupMenu(new ContextThemeWrapper(adapter.context, R.style.menuStyle), holder.moreButton);
                // Force the popup menu to show the item icons.
                try {
                    // The icon flag sits on the private mPopup helper, so it is reached by
                    // reflection. If the field or method is missing, the exception is printed and
                    // the menu still shows, only without forced icons.
                    for (Field field : PopupMenu.class.getDeclaredFields()) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(menu);
                            menuPopupHelper.getClass().getMethod("setForceShowIcon", boolean.class).invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                menu.getMenuInflater().inflate(R.menu.popup_menu_downloading, menu.getMenu());
                // The menu items act on this download item through ItemPopupMenuListener.
                menu.setOnMenuItemClickListener(new ItemPopupMenuListener(adapter, item));
                menu.show();
                return;
            }
            case 4: {
                DownloadListAdapter adapter = (DownloadListAdapter) this.owner;
                DownloadListAdapter.DownloadHolder holder = (DownloadListAdapter.DownloadHolder) this.target;
                DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.extra;
                holder.actionButton.setEnabled(true);
                // The post URL is read from the download's extras with an empty default, so a
                // download saved without one is retried at once with no dialog.
                String postUrl = item.download.getExtras().getString("facebookPostURL", "");
                if (!postUrl.equalsIgnoreCase("")) {
                    // Parse copies and opens the post link and then removes this download. Retry
                    // runs RatingDialogListener's adapter kind, which retries by id.
                    new AlertDialog.Builder(adapter.context)
                            .setTitle(adapter.context.getString(R.string.unknown))
                            .setMessage(adapter.context.getString(R.string.parse_again))
                            .setPositiveButton(R.string.parse, new CopyLinkDialogListener(adapter, postUrl, item, 1))
                            .setNegativeButton(R.string.retry, new RatingDialogListener(adapter, item))
                            .show();
                } else {
                    ((ItemActionListener) adapter.listener).retryDownload(item.download.getId());
                }
                return;
            }
            case 5: {
                DownloadListAdapter adapter = (DownloadListAdapter) this.owner;
                DownloadListAdapter.DownloadHolder holder = (DownloadListAdapter.DownloadHolder) this.target;
                DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.extra;
                holder.actionButton.setEnabled(true);
                ((ItemActionListener) adapter.listener).retryDownload(item.download.getId());
                return;
            }
            case 6: {
                DownloadListAdapter.DownloadHolder holder = (DownloadListAdapter.DownloadHolder) this.target;
                DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.extra;
                holder.actionButton.setEnabled(true);
                int id = item.download.getId();
                MyApplication.getFetchInstance().resume(id);
                return;
            }
            case 7: {
                DownloadListAdapter.DownloadHolder holder = (DownloadListAdapter.DownloadHolder) this.target;
                DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.extra;
                holder.actionButton.setEnabled(true);
                int id = item.download.getId();
                MyApplication.getFetchInstance().pause(id);
                return;
            }
            default: {
                // Only the MainActivity constructor stores objects of these types, so a row
                // listener with a kind above 7 would fail these casts.
                MainActivity activity = (MainActivity) this.owner;
                Download parsed = (Download) this.target;
                String post = (String) this.extra;
                // The home fragment's action button is re-enabled before the dialog appears,
                // whichever button the user then picks.
                activity.homeFragment.actionButton.setEnabled(true);
                // Retry hands the parsed Download to DialogClickListener. Parse hands the
                // activity, the post URL and the parsed Download to CopyLinkClickListener.
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.unknown))
                        .setMessage(activity.getString(R.string.unknown_error_retry))
                        .setPositiveButton(R.string.retry, new DialogClickListener(parsed))
                        .setNegativeButton(R.string.parse, new CopyLinkClickListener(activity, post, parsed))
                        .show();
                return;
            }
        }
    }

    /**
     * Used by MainActivity. No case matches kind 8, so its clicks take the default branch.
     */
    public DownloadMenuClickListener(MainActivity mainActivity, Download parsed, String post) {
        this.kind = 8;
        this.owner = mainActivity;
        this.target = parsed;
        this.extra = post;
    }

    /**
     * Used by the adapter. Kind picks the branch, and each value from 0 to 7 has its own case.
     */
    public DownloadMenuClickListener(DownloadListAdapter downloadListAdapter, DownloadListAdapter.DownloadHolder downloadHolder, DownloadListAdapter.DownloadItem downloadItem, int kind) {
        this.kind = kind;
        this.owner = downloadListAdapter;
        this.target = downloadHolder;
        this.extra = downloadItem;
    }
}
