// Stand-in for androidx.lifecycle's MutableLiveData (the AAR can't be had): a LiveData whose
// value anyone may set.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
