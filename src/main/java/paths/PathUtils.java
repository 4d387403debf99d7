/*
 * Builds a full path by plain joining, e.g. ("/root", "/Sub/", "a.mp4") gives "/root/Sub/a.mp4".
 */
package paths;

public final class PathUtils {
    /**
     * Plain concatenation: the middle part already carries its slashes ("/FacebookVideos/").
     */
    public static String join(String directory, String subDirectory, String fileName) {
        return directory + subDirectory + fileName;
    }
}
