package app.component;

/** Stand-in for the app platform's lazy component provider (the platform SDK is not here). */
public interface ComponentProvider<T> {

    T get();
}
