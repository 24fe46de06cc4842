package settings;

/** Build switches. */
public final class BuildFlags {
    /** A release build reads the release config files; a debug build the debug ones. */
    public static final boolean isRelease = true;

    private BuildFlags() {
    }
}
