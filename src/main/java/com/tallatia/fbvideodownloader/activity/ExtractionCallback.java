/*
 * Receives the result of link extraction for MainActivity. On success it clears the activity's
 * pending-link state, stores the FacebookFile, starts its download, posts a start toast and
 * updates the ad counter. On failure it passes the message to ExtractionFailedTask on the UI
 * thread.
 */
package com.tallatia.fbvideodownloader.activity;

import android.util.Log;

import app.download.ConnectivityState;
import app.download.ExtractionListener;
import app.download.FacebookFile;

//Callback Class
public class ExtractionCallback extends ExtractionListener {
    public final String videoPath;
    public final MainActivity activity;

    public ExtractionCallback(MainActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void onExtractionComplete(FacebookFile fileInfo) {
        try {
            Log.i("txt", "onExtractionComplete & video url = " + fileInfo.url);
            // Clears all three source flags and pendingUrl, so the activity no longer holds a link
            // waiting for extraction.
            activity.fromNotification = false;
            activity.fromClipboard = false;
            activity.fromFacebook = false;
            activity.pendingUrl = "";
            activity.videoInfo = fileInfo;
            ConnectivityState.startDownload(fileInfo);
            activity.runOnUiThread(new ShowStartToastTask(this));
            MainActivity.handleAdCounter(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExtractionFailed(final String message) {
        activity.runOnUiThread(new ExtractionFailedTask(this, message));
    }
}
