/*
 * Touch listener shared by two fragments and chosen by kind: kind 0 feeds events to the swap
 * fragment's gesture detector, and any other kind moves focus to the sticker animation loop
 * layout.
 */
package app.ui.handlers;

import com.camerasideas.instashot.fragment.common.CommonFragment;

import android.view.MotionEvent;
import android.view.View;


import com.camerasideas.instashot.fragment.video.VideoSwapFragment;
import com.camerasideas.instashot.fragment.video.animation.StickerAnimationFragment;

public final class FragmentTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CommonFragment owner;

    public FragmentTouchListener(CommonFragment f, int k) { kind = k; owner = f; }

    @Override public final boolean onTouch(View v, MotionEvent e) {
        switch (kind) {
            // The owner must be the fragment that matches its kind, or the cast throws.
            case 0: return ((VideoSwapFragment) owner).gestureDetector.onTouchEvent(e);
            default: ((StickerAnimationFragment) owner).mLoopAnimationLayout.requestFocus(); break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
