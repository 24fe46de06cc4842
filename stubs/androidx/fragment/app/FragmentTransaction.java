// Stand-in for androidx.fragment's FragmentTransaction (the AAR can't be had): the add, replace
// and remove operations that its FragmentManager carries out when it is committed.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        int enterAnim;
        int popEnterAnim;

        Op(int cmd, Fragment fragment, Op anims) {
            this.cmd = cmd;
            this.fragment = fragment;
            if (anims != null) {
                enterAnim = anims.enterAnim;
                popEnterAnim = anims.popEnterAnim;
            }
        }
    }

    final ArrayList<Op> mOps = new ArrayList<>();
    final ArrayList<Runnable> mCommitRunnables = new ArrayList<>();
    int mEnterAnim;
    int mPopEnterAnim;
    boolean mAddToBackStack;
    String mName;

    static int reverse(int cmd) {
        return cmd == OP_ADD ? OP_REMOVE : OP_ADD;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        doAddOp(0, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        doAddOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        doAddOp(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        addOp(OP_REMOVE, fragment);
        return this;
    }

    /** The enter animations play on the added views; exit animations are not played. */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        mEnterAnim = enter;
        mPopEnterAnim = popEnter;
        return this;
    }

    /** The runnable runs once this transaction has been carried out, before the next one. */
    public FragmentTransaction runOnCommit(Runnable runnable) {
        mCommitRunnables.add(runnable);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // A tag or container id given here overwrites the fragment's own without any check, unlike
        // androidx, which throws IllegalStateException when the fragment already has a different
        // tag or a different container id.
        if (tag != null) {
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            fragment.mContainerId = containerViewId;
        }
        addOp(opcmd, fragment);
    }

    void addOp(int cmd, Fragment fragment) {
        Op op = new Op(cmd, fragment, null);
        op.enterAnim = mEnterAnim;
        op.popEnterAnim = mPopEnterAnim;
        mOps.add(op);
    }

    public abstract int commit();

    public abstract int commitAllowingStateLoss();
}
