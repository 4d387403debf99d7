/*
 * Handles the broadcast sent by the stop button on the clipboard service's notification. For the
 * "stop" action it asks for an interstitial ad on the current activity, stops the Clipboard
 * service and marks the service as not running. For every action it then broadcasts
 * ACTION_CLOSE_SYSTEM_DIALOGS so the notification drawer closes.
 */
package com.tallatia.fbvideodownloader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.services.Clipboard;

import facebook.video.downloader.facebook.saver.R;

import app.home.UrlDownloadFragment;

import app.ads.InterstitialCallback;

public class ActionReceiver extends BroadcastReceiver {
    public InterstitialAd interstitialLoader;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Clipboard notification puts "stop" under the "action" key of the intent it sends
        // here.
        String action = intent.getStringExtra("action");
        if (action.equals("stop")) {
            try {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                InterstitialCallback callback = new InterstitialCallback(this);
                InterstitialAd.load(MyApplication.currentActivity, context.getResources().getString(R.string.interstitial_full_screen), request, callback);

            } catch (Exception e) {
                // A failed ad request is only printed, so the service is still stopped below.
                e.printStackTrace();
            }
            context.stopService(new Intent(context, Clipboard.class));
            // Records the stopped state through UrlDownloadFragment.
            UrlDownloadFragment.setServiceRunning(context, false);
        } else if (action.equals("action2")) {

        }

        // close the notification drawer
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(it);
    }



}
