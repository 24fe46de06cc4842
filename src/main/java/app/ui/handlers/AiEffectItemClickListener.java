/*
 * Handles a tap on one AI-effect thumbnail. The click calls the VideoAIPresenter in a fixed order:
 * prepareSelection, resetSelection, then selectItem for the stored position. The fragment then
 * updates the row's selection display, and applySelection runs last. The fragment's mPresenter
 * must be a VideoAIPresenter, or the cast throws ClassCastException.
 */
package app.ui.handlers;

import model.EffectItem;

import android.view.View;
import android.widget.ImageView;

import app.loader2.VideoAIPresenter;

import com.camerasideas.instashot.fragment.video.VideoAIEffectFragment;

import java.util.List;

public final class AiEffectItemClickListener implements View.OnClickListener {
    public final VideoAIEffectFragment fragment;
    public final int position;
    public final List items;
    public final ImageView imageView;
    public final EffectItem effectItem;

    public AiEffectItemClickListener(VideoAIEffectFragment fragment, int position, List items, ImageView imageView, EffectItem effectItem) {
        this.fragment = fragment;
        this.position = position;
        this.items = items;
        this.imageView = imageView;
        this.effectItem = effectItem;
    }

    @Override
    public void onClick(View v) {
        VideoAIEffectFragment fragment = this.fragment;
        int position = this.position;
        List items = this.items;
        ImageView selectedView = this.imageView;
        EffectItem item = this.effectItem;

        int state = VideoAIEffectFragment.sState;
        ((VideoAIPresenter) fragment.mPresenter).prepareSelection();
        ((VideoAIPresenter) fragment.mPresenter).resetSelection();
        ((VideoAIPresenter) fragment.mPresenter).selectItem(position);

        // The fragment's selection display is updated after the presenter has recorded the new
        // position and before applySelection runs.
        fragment.updateSelection(items, selectedView);

        // Additional handling for type 5
        if (item.info.type == 5) {
            // Every element of the list is cast to ImageView, so for type 5 the list must hold
            // only ImageViews. All filters are cleared first so that only the tapped view keeps
            // one.
            for (Object obj : items) {
                ImageView view = (ImageView) obj;
                view.clearColorFilter();

                // The match is by reference, so only the exact view captured for this tap gets the
                // filter.
                if (view == selectedView) {
                    view.setColorFilter(-16777216); // black filter
                }
            }
        }

        ((VideoAIPresenter) fragment.mPresenter).applySelection();
    }
}
