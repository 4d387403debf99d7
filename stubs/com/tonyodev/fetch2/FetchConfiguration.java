// Stand-in for Fetch2's FetchConfiguration, with the builder settings MyApplication gives under its minified names.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    int concurrentLimit = 1;
    boolean logging;
    boolean autoStart = true;
    zb.d_2 downloader = new pb.o_2(null, null, 0);
    long progressInterval = 2000;
    int retries;
    DefaultFetchNotificationManager notificationManager;

    public static class Builder {
        private final FetchConfiguration config = new FetchConfiguration();

        public Builder(Context context) {
        }

        public Builder e(int limit) { // setDownloadConcurrentLimit
            config.concurrentLimit = limit;
            return this;
        }

        public Builder c(boolean enabled) { // enableLogging
            config.logging = enabled;
            return this;
        }

        public Builder b(boolean enabled) { // enableAutoStart: a new instance starts the downloads left queued or running.
            config.autoStart = enabled;
            return this;
        }

        public Builder f(zb.d_2 downloader) { // setHttpDownloader
            config.downloader = downloader;
            return this;
        }

        public Builder h(long interval) { // setProgressReportingInterval, in milliseconds
            config.progressInterval = interval;
            return this;
        }

        public Builder d(int attempts) { // setAutoRetryMaxAttempts
            config.retries = attempts;
            return this;
        }

        public Builder setNotificationManager(DefaultFetchNotificationManager notificationManager) {
            config.notificationManager = notificationManager;
            return this;
        }

        public FetchConfiguration build() {
            return config;
        }
    }
}
