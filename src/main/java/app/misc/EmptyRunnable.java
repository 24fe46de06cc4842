package app.misc;

/**
 * A Runnable that only reads {@link SharedSingleton#INSTANCE}, which makes
 * sure that class has been initialized.
 */
public final class EmptyRunnable implements Runnable {
    
    // Singleton instance of the EmptyRunnable
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    /**
     * Running this has no effect beyond triggering SharedSingleton's class initialization on first
     * use.
     */
    @Override
    public final void run() {
        // Touches the shared instance so its class gets initialized.
        SharedSingleton instance = SharedSingleton.INSTANCE;
    }
}
