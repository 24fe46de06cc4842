package files;

/** File-name helpers. */
public final class FileNames {

    /** The last part of a path ("DCIM/Camera" gives "Camera"); null for null. */
    public static String getName(String path) {
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
