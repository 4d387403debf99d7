/*
 * Tests MyFirebaseMessagingService by building the RECEIVE intent that FCM delivers and passing it
 * to handleIntent on a service set up by Robolectric. receive() adds its varargs as data extras
 * and checks that notification channel 20 exists. It returns the notification posted with id 0,
 * whose content PendingIntent is then inspected. A message with AppsLink must open that link
 * through an immutable PendingIntent; one without it must open MainActivity.
 */
package com.tallatia.fbvideodownloader.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: a push message, delivered as FCM hands it to the manifest's messaging service, posts a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private MyFirebaseMessagingService service;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
    }

    private Notification receive(String messageId, String... data) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", messageId);
        // data holds key, value pairs in turn; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        service.handleIntent(message);
        assertNotNull("channel 20", manager.getNotificationChannel("20"));
        // getNotification takes the notification id, so the service must post with id 0 for this
        // to be found.
        Notification posted = notifications.getNotification(0);
        assertNotNull(posted);
        return posted;
    }

    @Test
    public void messageWithLinkOpensTheLink() {
        Notification posted = receive("m1", "AppsLink", "https://example.org/app");
        // getSavedIntent reads the Intent wrapped by the PendingIntent without sending it.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("https://example.org/app", opens.getDataString());
        assertEquals("Video Downloader", shadowOf(posted).getContentTitle());
        // Tested bitwise because other flags may be set alongside FLAG_IMMUTABLE.
        assertTrue("API 31+ needs a mutability flag", (shadowOf(posted.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
    }

    @Test
    public void messageWithoutLinkOpensTheApp() {
        Notification posted = receive("m2", "title", "news");
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
