package app.base;

/** Stand-in for a string library's platform helper that AppUtils2 loads before nullToEmpty. */
public final class PlatformInfo {
    public static int state;
}
