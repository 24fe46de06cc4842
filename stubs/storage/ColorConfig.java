// Stand-in: part of the remote-config library (not here); only the members the app calls.
package storage;

/** A fetched config: its JSON content, written out as that text. */
public class ColorConfig {
    public final String content;

    public ColorConfig(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
