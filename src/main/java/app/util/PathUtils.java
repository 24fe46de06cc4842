package app.util;

import java.io.File;

public final class PathUtils {

    /** The file name an asset path is kept under in a folder: its last segment. */
    public static String toFileName(String path) {
        return new File(path).getName();
    }

    /** Whether two paths name the same file once "." and ".." are resolved; false for an empty path. */
    public static boolean isSamePath(String first, String second) {
        if (first == null || second == null || first.isEmpty() || second.isEmpty()) {
            return false;
        }
        return new File(first).toPath().normalize().equals(new File(second).toPath().normalize());
    }
}
