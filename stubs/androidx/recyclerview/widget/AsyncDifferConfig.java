// Stand-in for androidx.recyclerview's AsyncDifferConfig (the AAR can't be had): holds the item
// callback that an AsyncListDiffer compares lists with.
package androidx.recyclerview.widget;

public final class AsyncDifferConfig<T> {
    final DiffUtil.ItemCallback<T> mDiffCallback;

    AsyncDifferConfig(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public static final class Builder<T> {
        private final DiffUtil.ItemCallback<T> mDiffCallback;

        public Builder(DiffUtil.ItemCallback<T> diffCallback) {
            mDiffCallback = diffCallback;
        }

        public AsyncDifferConfig<T> build() {
            return new AsyncDifferConfig<>(mDiffCallback);
        }
    }
}
