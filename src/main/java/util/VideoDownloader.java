/*
 * Holds only the callback through which the quality sheet hands back the chosen link, size and
 * duration.
 */
package util;

public final class VideoDownloader {
    /**
     * Answer of the quality dialog: quality 0 is HD, 1 medium or audio; size in MB as text.
     */
    public interface QualityCallback {
        void onQualitySelected(int quality, String url, String sizeMb, long durationMs, boolean isAudio, boolean showMoreResolutions);
    }
}
