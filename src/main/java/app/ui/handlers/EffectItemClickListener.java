/*
 * Click handler for one effect thumbnail. It resets the presenter's effect state, selects the
 * clicked position, marks only the clicked image as selected, and refreshes the preview when the
 * presenter allows it. The position, image list and item are fixed when the listener is built, so
 * each thumbnail gets its own listener.
 */
package app.ui.handlers;

import app.ui.callbacks.MvpFragment;

import android.view.View;
import android.widget.ImageView;

import app.loader2.VideoEffectPresenter;

import com.camerasideas.instashot.fragment.video.VideoEffectFragment;

import data.EffectCore;

import model.EffectItem;

import java.util.List;

public final class EffectItemClickListener implements View.OnClickListener {
    public final VideoEffectFragment fragment; public final int position; public final List items; public final ImageView imageView; public final EffectItem item;

    public EffectItemClickListener(VideoEffectFragment f, int pos, List its, ImageView iv, EffectItem item) {
        fragment = f; position = pos; items = its; imageView = iv; this.item = item;
    }

    @Override public final void onClick(View v) {
    VideoEffectPresenter presenter = (VideoEffectPresenter) ((MvpFragment)fragment).mPresenter;
    ((EffectCore)presenter.model).getState().restore(((EffectCore)presenter.model).getState().snapshot());
    EffectCore baseObj = presenter.currentEffect();
    // A current effect that has a state is applied back onto the presenter's model before
    // clearEffect runs; a null effect or a null state skips this step.
    if (baseObj != null && baseObj.getState() != null) {
        baseObj.apply(presenter.model);
    }
    ((VideoEffectPresenter) ((MvpFragment)fragment).mPresenter).clearEffect();
    ((VideoEffectPresenter) ((MvpFragment)fragment).mPresenter).selectIndex(position);
    // Every entry in items must be an ImageView; the identity comparison selects only the clicked
    // image and deselects the rest.
    for (Object obj : items) {
        ImageView iv = (ImageView) obj;
        iv.setSelected(iv == imageView);
    }
    // For items whose info type is 5, the filter is cleared on every image and then set only on
    // the clicked one.
    if (item.info.type == 5) {
        for (Object obj : items) {
            ImageView iv = (ImageView) obj;
            iv.clearColorFilter();
            if (iv == imageView) {
                iv.setColorFilter(-16777216);
            }
        }
    }
    VideoEffectPresenter presenter2 = (VideoEffectPresenter) ((MvpFragment)fragment).mPresenter;
    if (presenter2.canApply()) {
        presenter2.refresh();
    }
}
}
