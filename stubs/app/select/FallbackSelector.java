package app.select;

/** Stand-in for a library's default selector object that AppUtils2 holds in a static field. */
public final class FallbackSelector {
}
