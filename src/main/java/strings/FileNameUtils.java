/*
 * Joins name and extension with no dot added, so the extension must bring its own.
 */
package strings;

public final class FileNameUtils {
    /**
     * Joins a file name and its extension, e.g. ("clip", ".mp4") gives "clip.mp4".
     */
    public static String concat(String name, String extension) {
        return name + extension;
    }
}
