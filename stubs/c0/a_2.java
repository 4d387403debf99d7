// Stand-in for androidx.core's ActivityCompat, under the minified name the app uses.
package c0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 extends ActivityCompat {
    public static boolean e(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }
}
