package listeners;

/**
 * Super type of the download-row listener (listener.ItemListener).
 */
public interface DownloadActionListener {
}
