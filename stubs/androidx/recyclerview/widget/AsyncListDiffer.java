// Stand-in for androidx.recyclerview's AsyncListDiffer (the AAR can't be had): holds the list an
// adapter shows, read-only, for the adapter's update callback; it starts empty. submitList swaps
// the list at once and rebinds the adapter, instead of diffing the lists off the main thread.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;

public class AsyncListDiffer<T> {
    final AdapterListUpdateCallback mUpdateCallback;
    private List<T> mReadOnlyList = Collections.emptyList();

    public AsyncListDiffer(AdapterListUpdateCallback listUpdateCallback, AsyncDifferConfig<T> config) {
        mUpdateCallback = listUpdateCallback;
    }

    public List<T> getCurrentList() {
        return mReadOnlyList;
    }

    public void submitList(List<T> newList) {
        mReadOnlyList = newList == null ? Collections.emptyList() : Collections.unmodifiableList(newList);
        mUpdateCallback.mAdapter.notifyDataSetChanged();
    }
}
