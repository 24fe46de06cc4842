/*
 * Unchecked exception that carries only a message about a library load.
 */
package app.apk;

public final class LibraryLoadException extends RuntimeException {
    public LibraryLoadException(String message) {
        super(message);
    }
}
