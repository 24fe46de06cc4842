package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

    /** The file's size, or the sum of the files under a folder; 0 when missing. */
    public static long getSize(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            for (File child : children == null ? new File[0] : children) {
                size += getSize(child.getPath());
            }
            return size;
        }
        return file.length();
    }

    /** Makes the file's parent folder and an empty file; false when that fails. */
    public static boolean prepareFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text as UTF-8; null when it can't be read. */
    public static String readText(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the text, making the parent folder; false when that fails. */
    public static boolean writeText(String path, String text) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Copies a file; false when the source is missing or the copy fails. */
    public static boolean copyFile(File source, File target) {
        if (!source.isFile()) {
            return false;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the file; true when it is gone afterwards. */
    /** The file's length in bytes, 0 when it is missing. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }

    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.delete() || !file.exists();
    }
}
