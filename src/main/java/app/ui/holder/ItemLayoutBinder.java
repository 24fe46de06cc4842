package app.ui.holder;

import android.view.ViewGroup;

/** A row of two layouts, both shown once bound. */
public class ItemLayoutBinder {
    public ViewGroup primaryLayout;
    public ViewGroup secondaryLayout;

    public void initLayout(ViewGroup layout) {
        layout.setVisibility(ViewGroup.VISIBLE);
    }
}
