package listener;

/**
 * Type of QualityDialog.callback; the dialog calls it through VideoDownloader.QualityCallback.
 */
public interface QualityListener {
}
