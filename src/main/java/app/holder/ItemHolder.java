package app.holder;

import android.view.View;

import app.ui.callbacks2.DispatchRunnable;

/** A list row whose tap reaches its listener once the tap has been drawn. */
public class ItemHolder extends BaseHolder {

    public ItemHolder(View itemView, Listener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(v -> v.post(new DispatchRunnable(this, getAdapterPosition(), 3)));
    }
}
