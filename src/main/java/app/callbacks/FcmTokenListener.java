package app.callbacks;

import android.util.Log;

import com.tallatia.fbvideodownloader.activity.SplashActivity;

public class FcmTokenListener implements l7.d_2<String> {
    public FcmTokenListener(SplashActivity splashActivity) {
    }

    @Override
    public void x(l7.i_2<String> task) {
        // When o() is false, the exception from j() is logged and k() is never read.
        if (!task.o()) {
            Log.w("SpalshScreen", "Fetching FCM registration token failed", task.j());
            return;
        }
        // Get new FCM registration token
        String token = task.k();
        // Log it
        Log.d("SpalshScreen", token);
    }
}
