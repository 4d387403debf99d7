// Stand-in for Snackbar's action click listener, under the minified name the app uses: runs the listener, then
// dismisses the snackbar.
package j8;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class g_2 implements View.OnClickListener {
    final Snackbar snackbar;
    final View.OnClickListener listener;

    public g_2(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        // dismiss() reports DISMISS_EVENT_MANUAL, while Snackbar's own action click dismisses with
        // DISMISS_EVENT_ACTION.
        snackbar.dismiss();
    }
}
