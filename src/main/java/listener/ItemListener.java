/*
 * Lets a download row send its five per-item actions back to an owner, each naming the download by
 * its id.
 */
package listener;

/**
 * Actions on a download row, by download id.
 */
public interface ItemListener {
    void pauseDownload(int id);

    void retryDownload(int id);

    void removeDownload(int id);

    void deleteDownload(int id);

    void handleDownload(int id);
}
