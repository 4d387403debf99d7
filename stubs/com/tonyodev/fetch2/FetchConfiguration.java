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

        /** setDownloadConcurrentLimit */
        public Builder e(int limit) {
            config.concurrentLimit = limit;
            return this;
        }

        /** enableLogging */
        public Builder c(boolean enabled) {
            config.logging = enabled;
            return this;
        }

        /** enableAutoStart: a new instance starts the downloads left queued or running. */
        public Builder b(boolean enabled) {
            config.autoStart = enabled;
            return this;
        }

        /** setHttpDownloader */
        public Builder f(zb.d_2 downloader) {
            config.downloader = downloader;
            return this;
        }

        /** setProgressReportingInterval, in milliseconds */
        public Builder h(long interval) {
            config.progressInterval = interval;
            return this;
        }

        /** setAutoRetryMaxAttempts */
        public Builder d(int attempts) {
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
