package app.config;

/** Holds a settings update until it is applied. */
public final class ConfigUpdater {
    public boolean applied;

    public static void applyUpdate(ConfigUpdater updater) {
        updater.applied = true;
    }
}
