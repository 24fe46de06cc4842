// Stand-in for androidx.recyclerview's AdapterListUpdateCallback (the AAR can't be had): the
// adapter that a list differ's changes go to.
package androidx.recyclerview.widget;

public final class AdapterListUpdateCallback {
    final RecyclerView.Adapter mAdapter;

    public AdapterListUpdateCallback(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }
}
