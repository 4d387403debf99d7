/*
 * On a dialog button press, copies a link to the clipboard, opens that link, and then clears a
 * download entry. The constructor sets kind, and kind chooses the screen and the download API.
 * Kind 0 loads the link in MainActivity and deletes the download by id from the shared Fetch
 * instance. Kind 1 opens the link in the DownloadingActivity behind the popup listener's adapter
 * and passes the download id to the adapter listener's handleDownload.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.adapter.DownloadListAdapter;
import com.tallatia.fbvideodownloader.adapter.ItemPopupMenuListener;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;

/**
 * Dialog click handler with two modes fixed by the constructor. Kind 0 holds a MainActivity and a
 * Download item; kind 1 holds an ItemPopupMenuListener and a DownloadItem.
 */
public final class CopyLinkClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   /**
    * Holds a MainActivity for kind 0 or an ItemPopupMenuListener for kind 1. The casts in onClick
    * depend on kind matching what was stored here.
    */
   public final Object context;
   public final String link;
   /**
    * Holds a fetch2 Download for kind 0 or a DownloadListAdapter.DownloadItem for kind 1.
    */
   public final Object item;

   public final void onClick(DialogInterface dialog, int which) {
      // The which argument is ignored, so any button runs the branch. Default catches every kind
      // except 0, and the constructors only ever set 1 there.
      switch (this.kind){
         case 0: {
            MainActivity activity = (MainActivity) context;
            String link = this.link;
            Download item = (Download) this.item;
            // Clipboard failures are caught and printed, so opening the link and clearing the
            // download still happen. A null clipboard service skips the copy without an error.
            try {
               ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
               ClipData clipData = ClipData.newPlainText("downloader_for_facebook", link);
               if(clipboardManager != null){
                  clipboardManager.setPrimaryClip(clipData);
               }
            }catch (Exception e){
               e.printStackTrace();
            }
            activity.loadUrl(link);
            // The delete runs after loadUrl and removes the download record by its id.
            MyApplication.getFetchInstance().delete(item.getId());
            return;
         }
         default:{
            ItemPopupMenuListener popupListener = (ItemPopupMenuListener) this.context;
            String link = this.link;
            DownloadListAdapter.DownloadItem item = (DownloadListAdapter.DownloadItem) this.item;
            try {
               ClipboardManager clipboardManager =
                       (ClipboardManager) popupListener.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
               ClipData clipData = ClipData.newPlainText("downloader_for_facebook", link);
               if(clipboardManager != null){
                  clipboardManager.setPrimaryClip(clipData);
               }
            }catch (Exception e){
               e.printStackTrace();
            }
            ((DownloadingActivity)popupListener.adapter.context).openLink(link);
            popupListener.adapter.listener.handleDownload(item.download.getId());
            return;
         }
      }
   }

   public CopyLinkClickListener(MainActivity activity, String downloadListUrl, Download item) {
      super();
      this.kind = 0;
      context = activity;
      link = downloadListUrl;
      this.item = item;
   }

   public CopyLinkClickListener(ItemPopupMenuListener context, String downloadListUrl, DownloadListAdapter.DownloadItem item) {
      super();
      this.kind = 1;
      this.context = context;
      link = downloadListUrl;
      this.item = item;
   }
}
