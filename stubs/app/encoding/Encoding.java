// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.encoding;

/** The name of a payload encoding. */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
