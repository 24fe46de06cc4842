// Stand-in for androidx.lifecycle's LiveData (the AAR can't be had): holds a value that
// MutableLiveData sets.
package androidx.lifecycle;

public abstract class LiveData<T> {
    private T mData;

    public T getValue() {
        return mData;
    }

    protected void setValue(T value) {
        mData = value;
    }
}
