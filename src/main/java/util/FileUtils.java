package util;

import java.io.File;

/** File helpers. */
public final class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The file's length in bytes; 0 when it is missing. */
    public static long sizeOf(String path) {
        return path == null ? 0L : new File(path).length();
    }

    /** The folder that holds the file; null for null or a bare name. */
    public static String getParent(String path) {
        return path == null ? null : new File(path).getParent();
    }

    /** The file's name without its extension ("DCIM/a.b.jpg" gives "a.b"); null for null. */
    public static String getFileTitle(String path) {
        if (path == null) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
