/*
 * Shows a cancelable alert with a permission-denied title and the given message. Cancel only
 * dismisses it. The settings button opens this app's details page in system settings through
 * startActivityForResult on the stored activity. The dialog itself is attached to the
 * application's current activity instead.
 */
package app.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.fragments.HomeFragment;

import facebook.video.downloader.facebook.saver.R;

public class PermissionDeniedDialog implements Runnable {
    public final String message;
    public final Activity activity;
    public final HomeFragment fragment;

    public PermissionDeniedDialog(HomeFragment fragment, String message, Activity activity) {
        this.fragment = fragment;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is built on MyApplication.currentActivity, while the settings intent below
        // uses the constructor's activity, so the two need not be the same object.
        new AlertDialog.Builder(MyApplication.currentActivity)
                .setTitle(fragment.getResources().getString(
                        R.string.permission_is_denied))
                .setMessage(message).setCancelable(true).setNegativeButton(
                        android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.settings,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The "package" scheme with this activity's package name opens
                                // this app's own details page rather than a general settings list.
                                Intent i = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package",
                                                activity.getPackageName(),
                                                null));
                                // The outcome returns to this activity's onActivityResult under
                                // request code 11, not to the fragment.
                                activity.startActivityForResult(
                                        i, 11);
                            }
                        }).setIcon(
                        R.drawable.ic_round).show();
    }
}
