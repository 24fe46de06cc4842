package app.apk;

import android.content.Context;

/** Stand-in for the native-library loader's finder of a library inside the installed APKs (the loader is not here). */
public interface LibraryFinder {

    ApkLibraryFinder.LibraryEntry findLibraryEntry(Context context, String[] sodirs, String sofile, LibraryLogger logger);
}
