// Stand-in for androidx.recyclerview's DiffUtil (the AAR can't be had): the item callback that
// tells whether two list items are the same item and whether their contents match.
package androidx.recyclerview.widget;

public class DiffUtil {

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
