// Stand-in for Fetch2's Downloader (with ServerRequest and FileDownloaderType) under its minified names.
package zb;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

public interface d_2 {
    /** Opens the connection for a request (response received). */
    HttpURLConnection execute(c_2 request) throws IOException;

    /** getFileSlicingCount: parts a PARALLEL download is split into, null for the engine's choice. */
    Integer t(c_2 request, long contentLength);

    /** getRequestFileDownloaderType */
    a_2 C(c_2 request, Set<? extends a_2> supportedFileDownloaderTypes);

    enum a_2 { SEQUENTIAL, PARALLEL }

    /** ServerRequest */
    class c_2 {
        public final int id;
        public final String url;
        public final Map<String, String> headers;

        public c_2(int id, String url, Map<String, String> headers) {
            this.id = id;
            this.url = url;
            this.headers = headers;
        }
    }
}
