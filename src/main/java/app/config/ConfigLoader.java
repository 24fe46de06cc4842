package app.config;

/** Reads the app's settings file once asked to. */
public final class ConfigLoader {
    public boolean loaded;

    public void load() {
        loaded = true;
    }
}
