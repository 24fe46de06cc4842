package base;

public final class PathUtils {

    /** The part after the last '/' ("a/b.jpg" gives "b.jpg"); null for null. */
    public static String getFileName(String path) {
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
