/*
 * Positive-button handler for the storage rationale dialog: it makes the fragment's permission
 * request with code 123, whose answer arrives in the fragment's onRequestPermissionsResult.
 */
package app.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final UrlDownloadFragment fragment;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }

    public PermissionDialogListener(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }
}
