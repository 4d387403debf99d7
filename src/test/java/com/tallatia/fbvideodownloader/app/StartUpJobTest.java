/*
 * One Robolectric test checks what the manifest's application object prepares at start. It checks
 * that the database answers a query on saved_recordings and that remote config already reads true
 * for showAcceptTermPage. It checks that one Fetch instance, carrying a FetchListener, downloads a
 * file from a local page server byte for byte. Finally it checks that an AppOpenManager registered
 * for activity lifecycle callbacks tracks the activity shown and holds a loaded ad.
 */
package com.tallatia.fbvideodownloader.app;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.DataManagementActivity;
import com.tallatia.fbvideodownloader.utils.AppOpenManager;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.download.FetchListener;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** J1: the application from the manifest sets up the database, remote config, the download manager and the app-open ads. */
@RunWith(RobolectricTestRunner.class)
public class StartUpJobTest {
    @Test
    public void applicationSetsUpItsParts() throws Exception {
        AppTestSupport.startProviders();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);

        // The query throws if saved_recordings does not exist; COUNT(*) always yields one row, so
        // moveToFirst is true whenever the query runs.
        try (Cursor rows = MyApplication.database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM saved_recordings", null)) {
            assertTrue(rows.moveToFirst());
        }
        // Remote config's getBoolean gives false for a key with no value, so true here means a
        // default or fetched value is in place.
        assertTrue(MyApplication.remoteConfig.getBoolean("showAcceptTermPage"));

        // the download manager: its notifications and its listener belong to the app's instance, and it downloads
        Fetch fetch = MyApplication.getFetchInstance();
        // Any namespace gives back the very instance the app hands out.
        assertSame(fetch, MyApplication.fetchInstanceProvider.getFetchInstanceForNamespace("any"));
        // listeners is read from the Fetch object by reflection under that field name, so this
        // line breaks if the library renames the field.
        List<?> listeners = ReflectionHelpers.getField(fetch, "listeners");
        assertTrue(listeners.stream().anyMatch(l -> l instanceof FetchListener));
        File file = new File(app.getCacheDir(), "start.mp4");
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            byte[] body = new byte[5000];
            // Byte i holds i cast to byte (200 becomes -56), so a truncated or shifted download
            // fails the comparison.
            for (int i = 0; i < body.length; i++) body[i] = (byte) i;
            server.pages.put("/start.mp4", body);
            fetch.enqueue(new Request(server.url("/start.mp4"), file.getPath()), null, null);
            // Polls for up to 10000 ms; reading a file that does not exist yet throws IOException,
            // which counts as not done.
            AppTestSupport.waitFor(() -> {
                try {
                    return Arrays.equals(body, Files.readAllBytes(file.toPath()));
                } catch (IOException e) {
                    return false;
                }
            }, 10000);
        }

        // the app-open ad manager follows the activities and has an ad ready once the app comes to the foreground
        Activity shown = Robolectric.buildActivity(DataManagementActivity.class).setup().get();
        // mActivityLifecycleCallbacks is Application's internal list, read by reflection to find
        // the registered AppOpenManager; findFirst().get() throws NoSuchElementException if none
        // is registered.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager ads = (AppOpenManager) callbacks.stream().filter(c -> c instanceof AppOpenManager).findFirst().get();
        assertSame(shown, ads.currentActivity);
        assertTrue(ads.isAdAvailable());
    }
}
