/*
 * Pairs MainActivity with one Fetch Download captured at construction; every click retries that
 * same download through the shared instance from MyApplication.getFetchInstance().
 */
package app.callbacks;

import android.view.View;

import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;

/**
 * Re-enables the home download button, then passes the item's id to retry() on the Fetch
 * instance.
 */
public final class MainRetryClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final Download item;

   public final void onClick(View view) {
      // Enabled before the retry call, so the button is usable again even if retry() throws.
      activity.homeFragment.actionButton.setEnabled(true);
      MyApplication.getFetchInstance().retry(item.getId());
   }

   public MainRetryClickListener(MainActivity activity, Download item) {
      super();
      this.activity = activity;
      this.item = item;
   }
}
