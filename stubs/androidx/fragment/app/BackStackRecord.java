// Stand-in for androidx.fragment's BackStackRecord (the AAR can't be had): the transaction its
// FragmentManager hands out; committed, it runs on the main thread, and with addToBackStack it
// stays on the back stack so that a pop undoes it.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction implements FragmentManager.BackStackEntry {
    final FragmentManager mManager;
    int mIndex = -1;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int commit() {
        if (mAddToBackStack) {
            mIndex = mManager.mNextIndex++;
        }
        mManager.enqueue(() -> mManager.execute(this));
        return mIndex;
    }

    @Override
    public int commitAllowingStateLoss() {
        return commit();
    }
}
