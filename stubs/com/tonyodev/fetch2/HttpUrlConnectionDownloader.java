// Stand-in for Fetch2's HttpUrlConnectionDownloader: opens requests with HttpURLConnection.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class HttpUrlConnectionDownloader implements Downloader {

    /**
     * Returns the connection itself, where Fetch2's execute also takes an InterruptMonitor and
     * returns a Downloader.Response.
     */
    @Override
    public HttpURLConnection execute(ServerRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        connection.getResponseCode();
        return connection;
    }

    @Override
    public Integer getFileSlicingCount(ServerRequest request, long contentLength) {
        return null;
    }

    @Override
    public FileDownloaderType getRequestFileDownloaderType(ServerRequest request, Set<? extends FileDownloaderType> supportedFileDownloaderTypes) {
        return FileDownloaderType.SEQUENTIAL;
    }
}
