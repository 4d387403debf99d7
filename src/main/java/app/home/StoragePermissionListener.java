/*
 * Dialog click listener that ignores which button was pressed. On any click it asks for
 * WRITE_EXTERNAL_STORAGE through the fragment, so the answer arrives at the fragment's
 * onRequestPermissionsResult with request code 123.
 */
package app.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import com.tallatia.fbvideodownloader.fragments.HomeFragment;

public class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public StoragePermissionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                123);
    }
}
