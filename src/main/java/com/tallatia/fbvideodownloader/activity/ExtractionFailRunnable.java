/*
 * Runs on the UI thread after an extraction fails and chooses a reaction from the message.
 * "/live-dash/" shows a streaming toast, and "tryingCookies" does nothing. Any other message
 * starts the cookie login at once when a cookie is stored, or otherwise shows a tips dialog whose
 * OK button starts it.
 */
package com.tallatia.fbvideodownloader.activity;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.download.ConnectivityState;

import facebook.video.downloader.facebook.saver.R;

public class ExtractionFailRunnable implements Runnable {

    public final LinkExtractionListener listener;
    public final String message;


    public ExtractionFailRunnable(LinkExtractionListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        // Both message checks ignore case, so "/LIVE-DASH/" also counts as streaming.
        if (message.equalsIgnoreCase("/live-dash/")) {
            Toast.makeText(listener.activity, listener.activity.getString(R.string.streaming), Toast.LENGTH_LONG).show();
        } else if (!message.equalsIgnoreCase("tryingCookies")) {
            try {
                Log.i("txt", "onExtractionFail " + message + " video path = " + listener.url);
                // With a stored cookie, retry through the cookie login
                if (ConnectivityState.getCookie() != null && !ConnectivityState.getCookie().equalsIgnoreCase("")) {
                    // The retry uses the activity and URL of the listener that reported the
                    // failure.
                    DownloadingActivity.startCookieLogin(listener.activity, listener.url);

                } else {
                    // Otherwise show the tips dialog first
                    AlertDialog.Builder builder = new AlertDialog.Builder(listener.activity);
                    builder.setTitle(R.string.tips);
                    builder.setMessage(R.string.tips_desc);
                    // The OK handler receives this runnable so it can reach the listener's
                    // activity and URL.
                    builder.setPositiveButton(R.string.ok, new TipsOkClickListener(this));
                    builder.create().show();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
