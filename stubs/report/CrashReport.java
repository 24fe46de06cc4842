package report;

/** Stand-in for the crash reporter's report model (the service is not here): only the event that the event store keeps. */
public final class CrashReport {

    public static final class Session {

        /** One non-fatal error: when it happened, its kind and its stack trace. */
        public static final class Event {
            public final long timestamp;
            public final String type;
            public final String log;

            public Event(long timestamp, String type, String log) {
                this.timestamp = timestamp;
                this.type = type;
                this.log = log;
            }
        }
    }
}
