package app.callbacks;

import android.view.View;

import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.app.MyApplication;

import pb.c_2;

/**
 * Re-enables the home download button, then passes the item's l() value to s() on the Fetch
 * instance.
 */
public final class DownloadClickListener2 implements View.OnClickListener {
   public final MainActivity activity;
   public final c_2 item;

   public final void onClick(View view) {
      MainActivity activity = this.activity;
      c_2 item = this.item;
      activity.homeFragment.actionButton.setEnabled(true);
      MyApplication.getFetchInstance().s(item.l());
   }

   public DownloadClickListener2(MainActivity activity, c_2 item) {
      super();
      this.activity = activity;
      this.item = item;
   }
}
