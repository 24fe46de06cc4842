package verify;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** Integrity check of downloaded files against their MD5 checksum. */
public final class FileVerifier {

    /**
     * True when the file's MD5 equals the checksum (hex, any case). A folder checks every file in
     * it, in name order, as one stream. An empty checksum or an unreadable file gives false.
     */
    public static Boolean verify(String md5, File file) {
        if (md5 == null || md5.isEmpty() || !file.exists()) {
            return Boolean.FALSE;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            update(digest, file);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    private static void update(MessageDigest digest, File file) throws Exception {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                java.util.Arrays.sort(children);
                for (File child : children) {
                    update(digest, child);
                }
            }
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
    }
}
