// Stand-in: part of the remote-config library (not here); only the members the app calls.
package storage;

/** Writes configs to their storage. */
public class CacheWriter {
    public final FileState storage;

    public CacheWriter(FileState storage) {
        this.storage = storage;
    }
}
