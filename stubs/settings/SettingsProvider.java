package settings;

/** Stand-in for the crash reporter's settings source (the service is not here). */
public interface SettingsProvider {
}
