/*
 * Starts the app's shared services when the process is created: ads, the database helper,
 * analytics, an app-open ad manager, remote configuration and a Fetch download manager. Each is
 * exposed through public static fields that other classes read. onCreate assigns appContext before
 * anything else, because initFetch builds both its configuration and its notification manager from
 * it. getFetchInstance rebuilds the Fetch manager whenever the field is null or closed, so callers
 * should use it rather than reading fetchInstance directly. currentActivity is never assigned in
 * this class.
 */
package com.tallatia.fbvideodownloader.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tallatia.fbvideodownloader.utils.AppOpenManager;
import com.tonyodev.fetch2.DefaultFetchNotificationManager;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.Status;

import base.BaseApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import database.DatabaseHelper;

import app.download.FetchListener;
import app.download.FetchConfig;

public class MyApplication extends BaseApplication {
    /**
     * Stays null if the DatabaseHelper constructor throws, because onCreate only logs that
     * failure.
     */
    public static DatabaseHelper database;
    /**
     * Must be set before initFetch runs, since both the notification manager and the
     * FetchConfiguration builder take it as their context.
     */
    public static Context appContext;
    public static AppCompatActivity currentActivity;
    @SuppressLint("StaticFieldLeak")
    public static FirebaseRemoteConfig remoteConfig;
    /**
     * Replaced on every initFetch call, and each replacement resolves namespaces back through
     * getFetchInstance.
     */
    public static DefaultFetchNotificationManager fetchInstanceProvider;
    /**
     * Replaced by initFetch whenever getFetchInstance finds it null or closed.
     */
    public static Fetch fetchInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        // The completion listener is empty, so nothing here waits for ad initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // If construction fails, the exception is only printed and database stays null for the
        // rest of the process.
        try {
            database = new DatabaseHelper(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marks the listed device IDs as test devices; setRequestConfiguration applies this to
        // every later ad request in the app.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("8533C63CB753CAB140CF182ADFCEFC3C",
                        "EEB7049CED184BD7C7FCD9DEBB8291FE", "79FC04B51861EA6E44FF91E38AC28209"))
                .build();
        MobileAds.setRequestConfiguration(configuration);

        new AppOpenManager(this);

        FirebaseAnalytics.getInstance(this);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Get Remote Config instance
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig = FirebaseRemoteConfig.getInstance();

        Map<String, Object> defaults = new HashMap<>();
        // Until a fetched value is activated, showAcceptTermPage reads as true.
        defaults.put("showAcceptTermPage", true);

        // Fetched values are cached for 600 seconds, so a fetch made within ten minutes of the
        // last one returns the cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600L)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.setDefaultsAsync(defaults);

        // Values are activated only when the fetch succeeds, so a failed fetch leaves the defaults
        // or earlier activated values in effect. Reads made before this completes do not see the
        // new values.
        remoteConfig.fetch().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                remoteConfig.activate();
            }
        });

        // Called last, after appContext has been assigned.
        initFetch();
    }

    public static Fetch getFetchInstance() {
        // Example: after fetchInstance.close(), the next call runs initFetch and returns a fresh
        // manager with its own listener.
        if (fetchInstance == null || fetchInstance.isClosed()) {
            initFetch();
        }
        return fetchInstance;
    }

    public static void initFetch() {
        // Notification actions for any namespace are resolved to the one app-wide manager returned
        // by getFetchInstance.
        fetchInstanceProvider = new DefaultFetchNotificationManager(appContext) {
            @Override
            public Fetch getFetchInstanceForNamespace(String namespace) {
                Log.i("Fetch", "getFetchInstanceForNamespace " + namespace);
                return getFetchInstance();
            }
        };
        FetchConfig fetchConfig = new FetchConfig();
        // Allows at most two downloads at once and starts queued downloads automatically. Progress
        // is reported every 100 ms, failed downloads are retried up to 6 times, and requests go
        // through the FetchConfig downloader.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(appContext)
                .setDownloadConcurrentLimit(2)
                .enableLogging(true)
                .enableAutoStart(true)
                .setHttpDownloader(fetchConfig)
                .setProgressReportingInterval(100L)
                .setAutoRetryMaxAttempts(6)
                .setNotificationManager(fetchInstanceProvider)
                .build();

        FetchListener fetchListener = new FetchListener();
        Fetch fetchManager = Fetch.Impl.getInstance(fetchConfiguration);
        // Each newly built manager drops downloads whose status is COMPLETED from its records
        // before it is stored and used.
        fetchManager.removeAllWithStatus(Status.COMPLETED);
        fetchInstance = fetchManager;

        // A new FetchListener is attached each time initFetch builds a manager.
        fetchInstance.addListener(fetchListener);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clear the Glide memory when the system is low on memory
        Glide.get(this).clearMemory();
    }
}
