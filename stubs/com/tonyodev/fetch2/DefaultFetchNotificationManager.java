// Stand-in for Fetch2's DefaultFetchNotificationManager: one progress notification per download.
package com.tonyodev.fetch2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.File;

/**
 * Posts plain progress notifications with no pause, resume or cancel buttons and no group summary,
 * unlike Fetch2's own manager, which adds those actions and groups a download group's
 * notifications.
 */
public abstract class DefaultFetchNotificationManager {
    private static final String CHANNEL = "fetch_notification_channel";
    private final Context context;
    private final NotificationManager manager;

    public DefaultFetchNotificationManager(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public abstract Fetch getFetchInstanceForNamespace(String namespace);

    /** Shows the download's state, or removes its notification once it is removed or deleted. */
    public void postDownloadUpdate(Download download) {
        Status status = download.getStatus();
        if (status == Status.REMOVED || status == Status.DELETED) {
            cancelNotification(download.getId());
            return;
        }
        boolean running = status == Status.QUEUED || status == Status.DOWNLOADING;
        int progress = download.getProgress();
        String name = status.name();
        manager.notify(download.getId(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(running ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(new File(download.getFile()).getName())
                .setContentText(status == Status.DOWNLOADING && progress >= 0 ? progress + "%"
                        : name.charAt(0) + name.substring(1).toLowerCase())
                .setProgress(running ? 100 : 0, Math.max(progress, 0), running && progress < 0)
                .setOngoing(running)
                .setOnlyAlertOnce(true)
                .build());
    }

    public void cancelNotification(int id) {
        manager.cancel(id);
    }
}
