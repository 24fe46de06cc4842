package app.transport;

/** Stand-in for the app-installation source that the performance monitor reads (the service is not here). */
public class TransportSource {
}
