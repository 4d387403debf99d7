// Stand-in for Fetch2's Downloader (with ServerRequest c_2 and FileDownloaderType a_2) under its minified names.
package zb;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

public interface d_2 {
    HttpURLConnection execute(c_2 request) throws IOException; // opens the request, response received

    Integer t(c_2 request, long contentLength); // getFileSlicingCount: parts of a PARALLEL download, null for the default

    a_2 C(c_2 request, Set<? extends a_2> supportedFileDownloaderTypes); // getRequestFileDownloaderType

    enum a_2 { SEQUENTIAL, PARALLEL }

    class c_2 {
        public final String url;
        public final Map<String, String> headers;

        public c_2(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }
    }
}
