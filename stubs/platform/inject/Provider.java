// Stand-in for the app platform's component provider (the platform SDK is not here).
package platform.inject;

/** Gives a component when asked. */
public interface Provider<T> {
    T get();
}
