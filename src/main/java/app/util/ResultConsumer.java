package app.util;

/** The app's plain one-method callback: hands a result on without throwing. */
public interface ResultConsumer<T> {
    void accept(T value);
}
