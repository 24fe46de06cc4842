package app.apk;

/** Stand-in for the native-library loader's logger (the loader is not here). */
public interface LibraryLogger {

    void d(String format, Object... args);
}
