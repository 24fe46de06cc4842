package config;

/** Loads the app's resource config. */
public class ConfigLoader {
}
