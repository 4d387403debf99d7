// Stand-in for Fetch2's FetchConfiguration, with the builder settings MyApplication gives.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

public class FetchConfiguration {
    int concurrentLimit = 1;
    boolean logging;
    boolean autoStart = true;
    Downloader downloader = new HttpUrlConnectionDownloader();
    long progressInterval = 2000;
    int retries;
    DefaultFetchNotificationManager notificationManager;

    public static class Builder {
        private final FetchConfiguration config = new FetchConfiguration();

        /**
         * The context is ignored here, unlike Fetch2's builder, which keeps the application
         * context.
         */
        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            config.concurrentLimit = limit;
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            config.logging = enabled;
            return this;
        }

        /** A new instance starts the downloads left queued or running. */
        public Builder enableAutoStart(boolean enabled) {
            config.autoStart = enabled;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            config.downloader = downloader;
            return this;
        }

        /** In milliseconds. */
        public Builder setProgressReportingInterval(long interval) {
            config.progressInterval = interval;
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int attempts) {
            config.retries = attempts;
            return this;
        }

        public Builder setNotificationManager(DefaultFetchNotificationManager notificationManager) {
            config.notificationManager = notificationManager;
            return this;
        }

        /**
         * Every call returns the same object, where Fetch2 makes a new configuration each time.
         */
        public FetchConfiguration build() {
            return config;
        }
    }
}
