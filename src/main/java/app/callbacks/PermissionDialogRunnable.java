/*
 * Shows a cancelable alert on dialogActivity saying a permission was denied, with the title taken
 * from MainActivity's resources and the given message. Cancel only dismisses the alert. Settings
 * opens this app's details page in system settings with request code 11, so the result is
 * delivered to dialogActivity's onActivityResult. Building and showing happen only when run is
 * called.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tallatia.fbvideodownloader.activity.MainActivity;

import facebook.video.downloader.facebook.saver.R;

public class PermissionDialogRunnable implements Runnable {
    public final MainActivity activity;
    public final Activity dialogActivity;
    public final String message;

    public PermissionDialogRunnable(MainActivity activity, Activity dialogActivity, String message) {
        this.activity = activity;
        this.dialogActivity = dialogActivity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // Any exception while building or showing is caught and printed, for example when
            // dialogActivity's window is no longer valid.
            new AlertDialog.Builder(dialogActivity).
                    setTitle(activity.getString(R.string.permission_is_denied)).
                    setMessage(message).
                    setCancelable(true).
                    setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The package: URI built from dialogActivity's package name points the
                    // settings screen at this app rather than at a list of apps.
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", dialogActivity.getPackageName(), null));
                    dialogActivity.startActivityForResult(intent, 11);
                }
            }).setIcon(R.drawable.ic_round).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
