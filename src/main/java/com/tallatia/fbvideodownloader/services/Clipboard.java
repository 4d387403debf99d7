/*
 * A foreground service that watches the system clipboard and reacts to copied Facebook links. If
 * the copied text is a valid URL containing one of the Facebook host strings and some network is
 * connected, it opens MainActivity with that URL. onCreate registers PrimaryClipListener and posts
 * an ongoing notification. Tapping the notification opens MainActivity, and its stop action
 * broadcasts to ActionReceiver, which stops this service. onDestroy unregisters the same listener
 * instance. lastClipText is shared across listener calls so that a clip equal to the previous one
 * is ignored.
 */
package com.tallatia.fbvideodownloader.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.receiver.ActionReceiver;

import facebook.video.downloader.facebook.saver.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Clipboard extends Service {

    public String tag = getClass().getSimpleName();
    /**
     * Kept as a field because removePrimaryClipChangedListener in onDestroy needs the same object
     * that onCreate registered.
     */
    public PrimaryClipListener clipListener;
    /**
     * Set to null in onDestroy. The listener checks for null before each use.
     */
    public ClipboardManager clipboardManager;
    /**
     * Starts empty, so the first non-empty clip is never treated as a duplicate.
     */
    public String lastClipText = "";

    public Clipboard() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(tag + " onStartCommand: ", "onStartCommand called..");
        // START_STICKY asks the system to recreate the service after it is killed. The intent
        // itself is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d(tag + " onDestroy: ", "onDestroy called..");
        stopForeground(true);
        stopSelf();
        try {
            if (clipboardManager != null) {
                // Unregistering stops clipboard callbacks from reaching a destroyed service.
                clipboardManager.removePrimaryClipChangedListener(clipListener);
                clipboardManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onCreate() {
        Log.d(tag + " onCreate: ", "onCreate called..");
        clipListener = new PrimaryClipListener();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(clipListener);
        }

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_IMMUTABLE. This is the intent fired when the notification body
        // is tapped.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // The same id is used to create the channel and to build the notification, so both must
        // stay in sync.
        String channelId = "fb_video_downloader_service";

        Intent action_intent = new Intent(this, ActionReceiver.class);
        action_intent.putExtra("action", "stop");
        // Request code 1 keeps this broadcast intent separate from the activity intent above.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        PendingIntent ac_intent1 = PendingIntent.getBroadcast(this, 1, action_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification;

        String channelName = getResources().getString(R.string.service_channel_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when none exists, so an existing channel keeps its
            // current settings.
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder;
        // If decoding the icon or setting any field throws, the catch builds the same notification
        // without the large and small icons and gives the stop action icon 0.
        try {
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_round);
            builder = new NotificationCompat.Builder(this, channelId);
            builder.setSmallIcon(R.drawable.ic_stat_notify);
            builder.setLargeIcon(largeIcon);
            builder.setContentTitle(getString(R.string.service_name) + " is on");
            builder.setContentText(getString(R.string.copy_share));
            builder.setContentIntent(intent);
            builder.setChannelId(channelId);
            builder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            builder.addAction(R.drawable.stop_service, getString(R.string.stop_service), ac_intent1);
            builder.setOngoing(true);
        } catch (Exception e) {
            builder = new NotificationCompat.Builder(this, channelId);
            builder.setContentTitle(getString(R.string.service_name) + " is on");
            builder.setContentText(getString(R.string.copy_share));
            builder.setContentIntent(intent);
            builder.setChannelId(channelId);
            builder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            builder.addAction(0, getString(R.string.stop_service), ac_intent1);
            builder.setOngoing(true);
        }
        notification = builder.build();
        // FLAG_NO_CLEAR keeps "clear all" from removing the notification while the service runs.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        // The notification must be posted as foreground before the service can keep running in the
        // background on newer Android versions.
        startForeground(20158, notification);
        super.onCreate();
    }


    /*********************************************************** Class Listener ****************************************************************/

    public class PrimaryClipListener implements ClipboardManager.OnPrimaryClipChangedListener {

        @Override
        public void onPrimaryClipChanged() {
            Log.d(tag + " CLIP CHANGED: ", "onPrimaryClipChanged called..");
            if (clipboardManager != null) {
                try {
                    if (clipboardManager.getPrimaryClip() != null) {
                        ClipData clipData = clipboardManager.getPrimaryClip();
                        // Only the first item of the clip is examined.
                        ClipData.Item item = clipData.getItemAt(0);
                        // coerceToText turns URI or intent items into text, so every kind of clip
                        // reaches the checks below as a string.
                        String url = item.coerceToText(Clipboard.this).toString();
                        Log.d(tag + " url", url);

                        // The duplicate check uses the same text, so a clip holding a URI is
                        // checked too.
                        if (lastClipText.equals(url)) {
                            return;
                        } else {
                            // Updated before the URL checks, so a non-matching clip also becomes
                            // the last text. For example, copying "hello" twice skips the second
                            // copy.
                            lastClipText = url;
                        }
                        Pattern pattern_facebook = Pattern.compile("facebook.com");
                        Matcher matcher_facebook = pattern_facebook.matcher(url);

                        Pattern pattern_fb_watch = Pattern.compile("fb.watch");
                        Matcher matcher_fb_watch = pattern_fb_watch.matcher(url);

                        Pattern pattern_fbcom = Pattern.compile("fb.com");
                        Matcher matcher_fbcom = pattern_fbcom.matcher(url);

                        Pattern pattern_fbgg = Pattern.compile("fb.gg");
                        Matcher matcher_fbgg = pattern_fbgg.matcher(url);

                        if (URLUtil.isValidUrl(url) && (matcher_facebook.find() || matcher_fb_watch.find() || matcher_fbcom.find() || matcher_fbgg.find())) {
                            try {
                                // connected if any network reports the CONNECTED state
                                boolean isConnected = false;
                                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                                if (connectivityManager != null) {
                                    NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                                    if (networkInfos != null) {
                                        for (NetworkInfo info : networkInfos) {
                                            // One connected network of any type is enough.
                                            if (info.getState() == NetworkInfo.State.CONNECTED) {
                                                isConnected = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // lastClipText is cleared again, so copying the same link after
                                // reconnecting opens it.
                                if (!isConnected) {
                                    Toast.makeText(getApplication(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                                    lastClipText = "";
                                    return;
                                }
                                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                                // Service context. MainActivity receives the link as the "url"
                                // extra and the "fromClipboard" flag.
                                Intent intent = new Intent(Clipboard.this, MainActivity.class);
                                intent.putExtra("fromClipboard", true);
                                intent.putExtra("url", url);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        // The clipboard holds no clip, so nothing is checked.
                        Log.d("No: ", "unsuccessful");
                    }
                } catch (Exception e) {
                    // Any failure while reading the clip is printed and the clip is dropped.
                    e.printStackTrace();
                }
            }

        }

    }


}
