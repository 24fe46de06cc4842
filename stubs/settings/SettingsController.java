/*
 * One settings value is built at construction from the given event limit.
 */
package settings;

/** Stand-in for the crash reporter's settings controller (the service is not here): fixed session limits. */
public final class SettingsController implements SettingsProvider {

    public static final class SessionSettings {
        public final int maxEventCount;

        SessionSettings(int maxEventCount) {
            this.maxEventCount = maxEventCount;
        }
    }

    public static final class Settings {
        public final SessionSettings sessionSettings;

        Settings(SessionSettings sessionSettings) {
            this.sessionSettings = sessionSettings;
        }
    }

    private final Settings settings;

    public SettingsController(int maxEventCount) {
        this.settings = new Settings(new SessionSettings(maxEventCount));
    }

    public Settings getSettings() {
        return settings;
    }
}
