package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Handles one kind of list entry. T is the data passed to every call; in ListAdapterDelegate it is
 * the whole list, indexed by position. Implementations must accept null payloads.
 */
public abstract class AdapterDelegate<T> {

	/**
	 * Indicates whether this delegate is for the given data / position.
	 *
	 * @param data     The data for this entry.
	 * @param position The position of this entry.
	 * @return True if this delegates object is for the given type of items and position, false otherwise.
	 */
	public abstract boolean isForViewType(T data, int position);

	/**
	 * Creates a {@link RecyclerView.ViewHolder}.
	 *
	 * @param parent The parent view group.
	 * @return The created view holder.
	 */
	public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

	/**
	 * Binds the view holder with the data in the given position.
	 *
	 * @param data       The data.
	 * @param position   The position in the adapter.
	 * @param holder     The view holder instance.
	 * @param payloads   Payloads.
	 */
	public abstract void onBindViewHolder(T data, int position, RecyclerView.ViewHolder holder, List<Object> payloads);
}
