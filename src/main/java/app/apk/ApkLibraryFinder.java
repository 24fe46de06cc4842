package app.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Finds a native library as a ZIP entry inside the installed APK or its split APKs.
 */
public final class ApkLibraryFinder implements LibraryFinder {

    /** Helper class for storing the results of a library entry lookup. */
    public static final class LibraryEntry {
        public ZipFile zipFile;
        public ZipEntry entry;

        public LibraryEntry(ZipFile zipFile, ZipEntry entry) {
            this.zipFile = zipFile;
            this.entry = entry;
        }
    }

    // Closes a Closeable while ignoring any exceptions, if it is not null.
    public final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }

    /**
     * Searches the main APK and any split APKs for {@code sofile} under
     * lib/&lt;dir&gt;/ for each of the given {@code sodirs}.
     * Returns null if no APK contains it.
     */
    @Override
    public final LibraryEntry findLibraryEntry(final Context context, final String[] sodirs, final String sofile, final LibraryLogger logger) {
        final ApplicationInfo appInfo = context.getApplicationInfo();
        // The main APK comes first, then splits in listed order; with null or no splits only
        // sourceDir is searched.
        final String[] apkpaths = appInfo.splitSourceDirs != null && appInfo.splitSourceDirs.length != 0
                ? new String[1 + appInfo.splitSourceDirs.length]
                : new String[1];
        apkpaths[0] = appInfo.sourceDir;
        if (appInfo.splitSourceDirs != null && appInfo.splitSourceDirs.length != 0) {
            System.arraycopy(appInfo.splitSourceDirs, 0, apkpaths, 1, appInfo.splitSourceDirs.length);
        }

        ZipFile zipfile = null;
        for (String apkpath : apkpaths) {
            // Open the APK file, trying up to five times.
            for (int tries = 0; tries < 5; tries++) {
                try {
                    zipfile = new ZipFile(new File(apkpath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    // Ignore
                }
            }
            if (zipfile == null) {
                continue;
            }

            // Look for a matching entry in the ZIP from each supported dir.
            for (int tries = 0; tries < 5; tries++) {
                // sodirs are tried in order, so the first dir holding sofile wins.
                for (String sodir : sodirs) {
                    // E.g. sodir "arm64-v8a" and sofile "libx.so" give lib/arm64-v8a/libx.so, as
                    // Android's separator is '/'.
                    String zipEntryPath = "lib" + File.separatorChar + sodir + File.separatorChar + sofile;
                    logger.d("Looking for %s in APK %s...", zipEntryPath, apkpath);
                    ZipEntry entry = zipfile.getEntry(zipEntryPath);
                    if (entry != null) {
                        // The ZipFile is left open here; whoever receives the entry reads from it
                        // and closes it.
                        return new LibraryEntry(zipfile, entry);
                    }
                }
            }

            // Close the APK file.
            closeQuietly(zipfile);
            zipfile = null;
        }

        // Give up if we found nothing.
        return null;
    }
}
