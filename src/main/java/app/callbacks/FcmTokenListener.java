package app.callbacks;

import android.util.Log;

import com.tallatia.fbvideodownloader.activity.SplashActivity;

public class FcmTokenListener implements com.google.android.gms.tasks.OnCompleteListener<String> {
    public FcmTokenListener(SplashActivity splashActivity) {
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<String> task) {
        // When the task failed, its exception is logged and the result is never read.
        if (!task.isSuccessful()) {
            Log.w("SpalshScreen", "Fetching FCM registration token failed", task.getException());
            return;
        }
        // Get new FCM registration token
        String token = task.getResult();
        // Log it
        Log.d("SpalshScreen", token);
    }
}
