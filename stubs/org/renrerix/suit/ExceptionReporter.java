package org.renrerix.suit;

/** Stand-in for the render engine's error reporter (the engine's native library is not here, so it raises nothing to report). */
public final class ExceptionReporter {
    public static final ExceptionReporter REPORTER = new ExceptionReporter();

    /** Hears the engine's native errors. */
    public interface ExceptionObserver {
    }

    public void setObserver(ExceptionObserver observer) {
    }
}
