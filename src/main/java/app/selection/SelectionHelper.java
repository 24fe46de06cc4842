package app.selection;

/** Keeps which item of a list is selected and tells the list when that changes. */
public class SelectionHelper {
    public int selected = -1;
    public Listener listener;

    public void setSelection(int position) {
        selected = position;
        if (listener != null) {
            listener.onSelectionChanged(position);
        }
    }

    public interface Listener {
        void onSelectionChanged(int position);
    }
}
