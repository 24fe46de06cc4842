/*
 * Wraps a provider so that its value is produced at most once and then cached. get() uses
 * double-checked locking on the volatile instance field, with UNINITIALIZED as the "not yet
 * created" marker, and clears the wrapped provider once a result is stored.
 */
package lazy;

import javax.inject.Provider;

public final class SingletonProvider<T> implements Provider<T> {

  /**
   * Sentinel object that no provider can return, so a null result still counts as initialized.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object instance = UNINITIALIZED;

  public SingletonProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = instance;

    // Double-checked locking: the wrapped provider is called at most once
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // Because synchronized is reentrant, a nested get() on the same thread may already have
          // stored a value; the same object passes, a different one throws.
          checkReentrantResult(instance, result);
          instance = result;
          provider = null;
        }
      }
    }

    return (T) result;
  }

  public static Object checkReentrantResult(Object previous, Object result) {
    if (previous != UNINITIALIZED && previous != result) {
      throw new IllegalStateException(
        "Scoped provider was invoked recursively returning different results: "
          + previous
          + " & "
          + result
          + ". This is likely due to a circular dependency.");
    }
    return result;
  }
}
