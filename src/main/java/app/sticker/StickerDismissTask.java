package app.sticker;

import com.camerasideas.instashot.fragment.StickerFragment;

import app.task2.ResourceHelper;

/** Once the sticker tip is dismissed, it is not shown again. */
public final class StickerDismissTask implements Runnable {
    public final StickerFragment fragment;

    public StickerDismissTask(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ResourceHelper.putBoolean(fragment.mContext, StickerFragment.KEY_SHOW_TIP, false);
    }
}
