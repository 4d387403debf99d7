// Stand-in for Fetch2's Downloader, with its ServerRequest and FileDownloaderType.
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

public interface Downloader {
    HttpURLConnection execute(ServerRequest request) throws IOException; // opens the request, response received

    Integer getFileSlicingCount(ServerRequest request, long contentLength); // parts of a PARALLEL download, null for the default

    FileDownloaderType getRequestFileDownloaderType(ServerRequest request, Set<? extends FileDownloaderType> supportedFileDownloaderTypes);

    enum FileDownloaderType { SEQUENTIAL, PARALLEL }

    /**
     * Only url and headers here; Fetch2's ServerRequest also carries an id, file, method and more.
     */
    class ServerRequest {
        public final String url;
        public final Map<String, String> headers;

        public ServerRequest(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }
    }
}
