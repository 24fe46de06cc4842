/*
 * Creates the presenter with the preview text string, and the in, out and loop buttons ask it for
 * their preview. refresh copies the presenter item's animation value to the preview's alpha and
 * shows only the first visibleParts characters of that same text. The button labels are filled in
 * later, once ItemSource finishes loading catalog 1.
 */
package com.camerasideas.instashot.fragment.video.animation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import app.dispatch3.ItemSource;
import app.loader2.AnimationPresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.handlers.FragmentTouchListener;
import app.view.PreviewView;

/** The animation panel: previews the in, out and loop animations of an overlay. */
public class StickerAnimationFragment extends MvpFragment<PreviewView, AnimationPresenter> implements PreviewView {
    public TextView mPreviewView;
    public View mLoopAnimationLayout;
    private String mText;

    @Override
    protected AnimationPresenter onCreatePresenter(PreviewView view) {
        // Kept in a field so that refresh cuts exactly the string the presenter was given.
        mText = getString(R.string.animation_preview_text);
        return new AnimationPresenter(view, mText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_animation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPreviewView = view.findViewById(R.id.animation_preview);
        mLoopAnimationLayout = view.findViewById(R.id.loop_animation_layout);
        // A touch on the panel moves the focus to the loop animations.
        view.setOnTouchListener(new FragmentTouchListener(this, 1));
        view.findViewById(R.id.btn_animation_in).setOnClickListener(v -> mPresenter.previewIn());
        view.findViewById(R.id.btn_animation_out).setOnClickListener(v -> mPresenter.previewOut());
        view.findViewById(R.id.btn_animation_loop).setOnClickListener(v -> mPresenter.previewLoop());
        // The buttons take the names of the layer animations' catalog: in, out and loop after "None".
        ItemSource.INSTANCE.load(mContext, 1, in -> {
            ((TextView) view.findViewById(R.id.btn_animation_in)).setText(((ItemSource.Animation) in).name);
            ((TextView) view.findViewById(R.id.btn_animation_out)).setText(ItemSource.INSTANCE.getItem(2).name);
            ((TextView) view.findViewById(R.id.btn_animation_loop)).setText(ItemSource.INSTANCE.getItem(3).name);
        });
        // Shows the presenter's current state straight away, before any button is pressed.
        refresh();
    }

    @Override
    public void refresh() {
        // The view is null until onViewCreated finds it, so a refresh before then does nothing.
        if (mPreviewView != null) {
            mPreviewView.setAlpha(mPresenter.item.animationValue);
            // visibleParts must stay between 0 and the text's length or substring throws; with a
            // five-letter text and 3, only the first three letters show.
            mPreviewView.setText(mText.substring(0, mPresenter.item.visibleParts));
        }
    }
}
