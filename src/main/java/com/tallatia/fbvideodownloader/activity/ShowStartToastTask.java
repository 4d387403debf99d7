/*
 * A Runnable that ExtractionCallback posts to the UI thread after starting a download; it shows
 * the long start_downloading toast over the callback's activity.
 */
package com.tallatia.fbvideodownloader.activity;

import android.widget.Toast;

import facebook.video.downloader.facebook.saver.R;

public class ShowStartToastTask implements Runnable {
    public final ExtractionCallback callback;

    public ShowStartToastTask(ExtractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, R.string.start_downloading, Toast.LENGTH_LONG).show();
    }
}
