package app.dispatch;

import platform.transport.EventTransportFactory;

/** Stand-in for the event-transport factory that the performance monitor sends through (the upload service is not here). */
public class TransportGroup implements EventTransportFactory {
}
