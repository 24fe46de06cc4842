/*
 * A static logging entry point that forwards each info or warn call to every sink in the sinks
 * array. With the initial empty array, logging calls do nothing.
 */
package app.log;

import java.util.ArrayList;

public final class Logger2 {
    /**
     * Sinks are changed by assigning a whole new array, and the volatile field lets other threads
     * see it. Each loop reads the field once, so a swap during a broadcast does not affect that
     * broadcast.
     */
    public static volatile LogSink[] sinks = new LogSink[0];

    static {
        // allocated but never kept
        new ArrayList<>();
    }

    public static abstract class LogSink {
        public LogSink() {
            // allocated but never kept
            new ThreadLocal<>();
        }

        public abstract void info(String message, Object... args);

        public abstract void warn(String message, Object... args);
    }

    // Forwards every call to all registered sinks
    public static final LogSink broadcaster = new LogSink() {
        @Override
        public final void info(String message, Object... args) {
            for (LogSink sink : sinks) {
                sink.info(message, args);
            }
        }

        @Override
        public final void warn(String message, Object... args) {
            for (LogSink sink : sinks) {
                sink.warn(message, args);
            }
        }
    };

    /**
     * Arguments pass through unchanged, and each sink decides how to format them.
     */
    public static void info(String message, Object... args) {
        broadcaster.info(message, args);
    }

    public static void warn(String message, Object... args) {
        broadcaster.warn(message, args);
    }
}
