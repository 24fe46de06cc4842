/*
 * Turns the list-level delegate contract into a per-item one: the items argument is cast to a
 * List, and the element at the position is passed to isForItem or bindItem.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ListAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate {

    public abstract boolean isForItem(Object item);

    public abstract void bindItem(Object item, RecyclerView.ViewHolder viewHolder);

    @Override
    public final boolean isForViewType(Object items, int position) {
        return this.isForItem(((List) items).get(position));
    }

    @Override
    public final void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        // Payloads are not passed on, so bindItem always performs a full bind.
        this.bindItem(((List) items).get(position), viewHolder);
    }
}
