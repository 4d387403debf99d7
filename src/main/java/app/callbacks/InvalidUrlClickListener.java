/*
 * Any press on the dialog button it is attached to shows a long toast in MainActivity about an
 * invalid URL or a denied login. Neither the dialog nor the button index is read.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tallatia.fbvideodownloader.activity.MainActivity;

public class InvalidUrlClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public InvalidUrlClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, "URL invalid or Login Permission Dined", Toast.LENGTH_LONG).show();
    }
}
