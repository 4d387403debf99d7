/*
 * Shows the long start-downloading toast on the listener's activity. LinkExtractionListener posts
 * it to the UI thread after starting a download.
 */
package com.tallatia.fbvideodownloader.activity;

import android.widget.Toast;

import facebook.video.downloader.facebook.saver.R;

public class StartDownloadingToast implements Runnable {
    public final LinkExtractionListener listener;

    public StartDownloadingToast(LinkExtractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, R.string.start_downloading, Toast.LENGTH_LONG).show();
    }
}
