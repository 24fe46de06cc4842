package app.sticker;

import app.config.UnlockHelper;

/** Unlocks the presenter's sticker once the rewarded ad has been watched. */
public final class StickerRewardListener implements Runnable {
    public final AnimationStickerPresenter presenter;

    public StickerRewardListener(AnimationStickerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        UnlockHelper.getInstance().unlock(presenter.context, presenter.stickerInfo, presenter);
    }
}
