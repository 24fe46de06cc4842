// Stand-in for the app platform's event transport factory (the platform SDK is not here).
package platform.transport;

/** Makes the transports that events are sent through. */
public interface EventTransportFactory {
}
