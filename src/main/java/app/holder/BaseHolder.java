package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that tells its listener of a tap, by its place in the list. */
public class BaseHolder extends RecyclerView.ViewHolder {
    public final Listener listener;

    public interface Listener {
        void onItemClick(int position);
    }

    public BaseHolder(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
    }
}
