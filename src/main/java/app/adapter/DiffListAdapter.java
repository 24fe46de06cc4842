/*
 * RecyclerView adapter whose items are held by an AsyncListDiffer and whose per-item work goes to
 * an AdapterDelegatesManager, which is given the whole current list. Item count, view type and
 * binding all read the differ's current list at call time, so they follow each committed update.
 * View-holder lifecycle callbacks are passed to the manager unchanged.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DiffListAdapter<T> extends RecyclerView.Adapter {
	public final AsyncListDiffer<T> differ;
	public final AdapterDelegatesManager<List<T>> delegatesManager;

	public DiffListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
		// Wrapping this adapter in an AdapterListUpdateCallback makes the differ report each
		// computed diff to it as insert, remove, move and change notifications.
		AsyncListDiffer<T> tDiffer = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder<>(diffCallback).build());
		AdapterDelegatesManager<List<T>> delegatesManager = new AdapterDelegatesManager<>();
		this.differ = tDiffer;
		this.delegatesManager = delegatesManager;
	}

	@Override
	public final int getItemCount() {
		return differ.getCurrentList().size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The two-argument bind passes null payloads, so delegates have to accept null as well as
		// a list.
		delegatesManager.onBindViewHolder(differ.getCurrentList(), position, viewHolder, null);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
		delegatesManager.onBindViewHolder(differ.getCurrentList(), position, viewHolder, payloads);
	}

	@Override
	public int getItemViewType(int position) {
		return delegatesManager.getItemViewType(differ.getCurrentList(), position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return delegatesManager.onCreateViewHolder(parent, viewType);
	}

	@Override
	public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
		delegatesManager.onFailedToRecycleView(holder);
		// Returns false whatever the manager does, so RecyclerView does not reuse a holder that
		// failed to recycle.
		return false;
	}

	@Override
	public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		delegatesManager.onViewAttachedToWindow(holder);
	}

	@Override
	public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		delegatesManager.onViewDetachedFromWindow(holder);
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder holder) {
		delegatesManager.onViewRecycled(holder);
	}
}
