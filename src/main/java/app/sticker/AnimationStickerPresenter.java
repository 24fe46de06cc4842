package app.sticker;

import app.presenter.BasePresenter;

/** The animated sticker panel's presenter; stickerInfo is the key of the sticker tapped last. */
public class AnimationStickerPresenter extends BasePresenter<Object> {
    public String stickerInfo;

    public AnimationStickerPresenter(Object view) {
        super(view);
    }
}
