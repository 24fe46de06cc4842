// Stand-in: part of the app's own Rx copy (only the members the app calls).
package reactive;

public interface ObservableSource<T> {
    void subscribe(Observer<? super T> observer);
}
