/*
 * Handles a tap on a text-labelled AI-effect entry. It makes the same presenter calls as the
 * thumbnail listener, in the same order: prepareSelection, resetSelection, selectItem(position),
 * the fragment's updateSelection on the captured TextView, and finally applySelection. Unlike the
 * thumbnail listener, it has no extra branch for item type 5.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import app.loader2.VideoAIPresenter;

import com.camerasideas.instashot.fragment.video.VideoAIEffectFragment;

import java.util.List;

public final class AiEffectTextClickListener implements View.OnClickListener {
    public final VideoAIEffectFragment fragment;
    public final int position;
    public final List items;
    public final TextView textView;

    public AiEffectTextClickListener(VideoAIEffectFragment fragment, int position, List items, TextView textView) {
        this.fragment = fragment;
        this.position = position;
        this.items = items;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        VideoAIEffectFragment fragment = this.fragment;
        int position = this.position;
        List items = this.items;
        TextView selectedView = this.textView;

        int state = VideoAIEffectFragment.sState;
        ((VideoAIPresenter) fragment.mPresenter).prepareSelection();
        ((VideoAIPresenter) fragment.mPresenter).resetSelection();
        ((VideoAIPresenter) fragment.mPresenter).selectItem(position);
        // This runs after selectItem, so the display reflects the position the presenter has just
        // recorded, and before applySelection acts on it.
        fragment.updateSelection(items, selectedView);
        ((VideoAIPresenter) fragment.mPresenter).applySelection();
    }
}
