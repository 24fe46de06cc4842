package app.ui;

import java.io.File;

import util.FileUtils;

/** File helpers named after paths given as strings. */
public final class StringUtils {

    /** Whether the path names a file that exists. */
    public static boolean isValid(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Copies a file, or a folder with everything in it; missing sources copy nothing. */
    public static void copy(String source, String target) {
        File from = new File(source);
        File[] children = from.listFiles();
        if (children == null) {
            FileUtils.copyFile(from, new File(target));
            return;
        }
        new File(target).mkdirs();
        for (File child : children) {
            copy(child.getPath(), target + File.separator + child.getName());
        }
    }
}
