package app.download;

import java.util.Set;

import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2core.Downloader;

public class FetchConfig extends HttpUrlConnectionDownloader {

  public FetchConfig() {
    super();
  }

    @Override
    public Integer getFileSlicingCount(Downloader.ServerRequest request, long contentLength) {
        // Returns 20 for every request and length.
        return 20;
    }

    @Override
    public Downloader.FileDownloaderType getRequestFileDownloaderType(Downloader.ServerRequest request, Set<? extends Downloader.FileDownloaderType> supportedFileDownloaderTypes) {
        // Returns PARALLEL regardless of the offered downloader types.
        return Downloader.FileDownloaderType.PARALLEL;
    }
}
