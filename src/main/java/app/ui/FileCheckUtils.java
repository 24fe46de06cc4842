/*
 * True only for an existing regular file; a null path or a folder gives false.
 */
package app.ui;

import java.io.File;

public final class FileCheckUtils {
    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }
}
