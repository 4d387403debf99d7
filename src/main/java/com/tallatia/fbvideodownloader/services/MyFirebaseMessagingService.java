/*
 * Receives Firebase Cloud Messaging messages and posts one notification on channel "20". If the
 * data payload has a non-empty "AppsLink" value, tapping the notification opens that link with
 * ACTION_VIEW; otherwise tapping opens MainActivity. The text is the notification body, or null
 * for data-only messages. onNewToken and onDeletedMessages do nothing.
 */
package com.tallatia.fbvideodownloader.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.tallatia.fbvideodownloader.activity.MainActivity;

import com.google.firebase.messaging.RemoteMessage;

import facebook.video.downloader.facebook.saver.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{


    /**
     * The new token is neither stored nor sent anywhere.
     */
    @Override
    public void onNewToken(String token)
    {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        Map<String, String> data;
        // Starts empty so the link branch is skipped when there is no data payload. data.get
        // returns null when the key is missing, which is why the check below also tests for null.
        String appApk = "";

        if (remoteMessage.getData().size() > 0)
        {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            data = remoteMessage.getData();
            appApk = data.get("AppsLink");

        }
        if (remoteMessage.getNotification() != null)
        {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // For a data-only message msg is null, and the notification shows only the title.
        String msg = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;

        Intent intent;
        if (appApk != null && !appApk.equalsIgnoreCase(""))
        {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appApk));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else
        {
            intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity and closes the activities
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // Request code 0 with FLAG_IMMUTABLE. Each new message's intent replaces the previous one
        // only if the flags allow it, so the intent contents are fixed when built.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "20");
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(msg);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel that already exists leaves its user-changed settings intact, so
        // calling this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel("20", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onDeletedMessages()
    {

    }

}
