/*
 * Handles a tap on one effect thumbnail. It tells the fragment's presenter the chosen position and
 * marks only the tapped view as selected within the shared row of views. When the effect's info
 * type is 5, it also redraws the tints so that only the tapped view carries a colour filter.
 */
package app.ui.callbacks2;

import android.view.View;
import android.widget.ImageView;

import app.imagepresenter.ImageEffectPresenter;
import model.EffectItem;

import com.camerasideas.instashot.fragment.image.ImageEffectFragment;

import java.util.List;

public final class EffectClickListener implements View.OnClickListener {
    public final ImageEffectFragment fragment;
    public final int position;
    /**
     * Raw list holding every thumbnail view of the row. It is cast to a list of ImageView each
     * time it is walked, so it must hold only ImageView objects.
     */
    public final List itemViews;
    public final ImageView selectedView;
    public final EffectItem effectItem;

    public EffectClickListener(ImageEffectFragment fragment, int position, List itemViews, ImageView selectedView, EffectItem effectItem) {
        this.fragment = fragment;
        this.position = position;
        this.itemViews = itemViews;
        this.selectedView = selectedView;
        this.effectItem = effectItem;
    }

    @Override
    public final void onClick(View view) {
        ((ImageEffectPresenter) fragment.mPresenter).selectEffect(position);
        for (ImageView itemView : (List<ImageView>) itemViews) {
            itemView.setSelected(itemView == selectedView);
        }
        if (effectItem.info.type == 5) {
            for (ImageView itemView : (List<ImageView>) itemViews) {
                // Every view is cleared first so that a tint left on the previously chosen item is
                // removed before the new one is tinted.
                itemView.clearColorFilter();
                if (itemView == selectedView) {
                    // Opaque black tint on the selected item
                    itemView.setColorFilter(-16777216);
                }
            }
        }
    }
}
