/*
 * Handles an extraction failure message on the UI thread. "/live-dash/" shows a streaming toast
 * and "tryingCookies" is ignored. Any other message leads to MainActivity.showCookieLogin: at once
 * when a cookie is stored, or through a tips dialog whose OK button calls it via
 * RetryDialogListener.
 */
package com.tallatia.fbvideodownloader.activity;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import facebook.video.downloader.facebook.saver.R;

import app.download.ConnectivityState;

/**
 * Handles a failed extraction on the UI thread.
 */
public class ExtractionFailedTask implements Runnable {
    public final ExtractionCallback callback;
    public final String message;

    public ExtractionFailedTask(ExtractionCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // Both special messages must match the whole string, ignoring case, so a message that only
        // contains "/live-dash/" falls through to the last branch.
        if (message.equalsIgnoreCase("/live-dash/")) {
            String live_load_failed = callback.activity.getString(R.string.streaming);
            Toast.makeText(callback.activity, live_load_failed, Toast.LENGTH_LONG).show();
        } else if (message.equalsIgnoreCase("tryingCookies")) {
            //do nothing for this state...
        } else {

            try {
                Log.i("txt", "onExtractionFail " + message + " video path = " + callback.videoPath);
                String cookieValue = ConnectivityState.getCookie();
                // A null cookie and "" both count as no cookie, so the tips dialog comes before
                // the login.
                if (cookieValue == null || cookieValue.equalsIgnoreCase(""))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(callback.activity);
                    builder.setTitle(R.string.tips);
                    builder.setMessage(R.string.tips_desc);
                    builder.setPositiveButton(R.string.ok, new RetryDialogListener(this));
                    builder.create().show();
                } else {
                    MainActivity.showCookieLogin(callback.activity, callback.videoPath);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
