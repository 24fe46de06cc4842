package app.scheduling;

/** The flag that ModeRunnable.FLAG_SETTER sets. */
public final class FlagHolder {
    public static volatile boolean flag;
}
