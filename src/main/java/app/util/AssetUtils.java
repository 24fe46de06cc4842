package app.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the app's bundled assets out to files. */
public final class AssetUtils {

    /** Copies the asset to dest, making its folder; a failed copy leaves no file. */
    public static boolean copy(AssetManager assets, File dest, String name) {
        dest.getParentFile().mkdirs();
        try (InputStream in = assets.open(name); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Logger2.error("AssetUtils", "copy " + name + " failed", e);
            dest.delete();
            return false;
        }
    }
}
