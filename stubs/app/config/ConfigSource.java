package app.config;

/** Stand-in for the remote-config component that the performance monitor reads (the service is not here). */
public class ConfigSource {
}
