// Stand-in for the performance monitor's optional value (the monitor SDK is not here).
package perf.util;

/** A value that may be missing. */
public final class OptionalValue<T> {
    private final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        return value;
    }
}
