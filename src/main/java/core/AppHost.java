package core;

/**
 * The app-environment holder: the application class sets its delegate at start, and screens and
 * renderers read the app's Context from it.
 */
public final class AppHost {

    public interface Delegate {
    }

    private static final AppHost INSTANCE = new AppHost();

    public volatile Delegate delegate;

    public static AppHost getInstance() {
        return INSTANCE;
    }
}
