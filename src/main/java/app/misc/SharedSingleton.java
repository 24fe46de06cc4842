package app.misc;

/** The shared instance that EmptyRunnable loads. */
public final class SharedSingleton {
    public static final SharedSingleton INSTANCE = new SharedSingleton();
}
