// Stand-in for androidx.recyclerview's AsyncDifferConfig (the AAR can't be had): the AsyncListDiffer
// swaps lists without comparing them, so it keeps no item callback.
package androidx.recyclerview.widget;

public final class AsyncDifferConfig<T> {
    public static final class Builder<T> {
        public Builder(DiffUtil.ItemCallback<T> diffCallback) {
        }

        public AsyncDifferConfig<T> build() {
            return new AsyncDifferConfig<>();
        }
    }
}
