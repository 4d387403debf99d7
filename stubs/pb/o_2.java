// Stand-in for Fetch2's HttpUrlConnectionDownloader under its minified name: opens requests with HttpURLConnection.
package pb;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import zb.d_2;

public class o_2 implements d_2 {

    /** Kotlin's default-arguments constructor (preferences, downloader type, defaults mask): the defaults are used. */
    public o_2(Object connectionPrefs, d_2.a_2 fileDownloaderType, int defaultsMask) {
    }

    @Override
    public HttpURLConnection execute(d_2.c_2 request) throws IOException {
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
    public Integer t(d_2.c_2 request, long contentLength) {
        return null;
    }

    @Override
    public d_2.a_2 C(d_2.c_2 request, Set<? extends d_2.a_2> supportedFileDownloaderTypes) {
        return d_2.a_2.SEQUENTIAL;
    }
}
