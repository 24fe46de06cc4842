package util;

import java.io.File;

/** File helpers. */
public final class FileUtils {

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The file's length in bytes; 0 when it is missing. */
    public static long sizeOf(String path) {
        return path == null ? 0L : new File(path).length();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the empty file and its folders; true when it exists afterwards. */
    public static boolean create(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            return file.createNewFile() || file.exists();
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
