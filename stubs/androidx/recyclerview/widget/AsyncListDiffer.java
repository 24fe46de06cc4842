// Stand-in for androidx.recyclerview's AsyncListDiffer (the AAR can't be had): holds the list an
// adapter shows, read-only, for the adapter's update callback; it starts empty.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;

public class AsyncListDiffer<T> {
    final AdapterListUpdateCallback mUpdateCallback;
    final AsyncDifferConfig<T> mConfig;
    private final List<T> mReadOnlyList = Collections.emptyList();

    public AsyncListDiffer(AdapterListUpdateCallback listUpdateCallback, AsyncDifferConfig<T> config) {
        mUpdateCallback = listUpdateCallback;
        mConfig = config;
    }

    public List<T> getCurrentList() {
        return mReadOnlyList;
    }
}
