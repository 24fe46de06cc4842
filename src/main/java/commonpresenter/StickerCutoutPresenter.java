package commonpresenter;

import app.presenter.BasePresenter;
import commonview.StickerCutoutView;

/** The sticker cutout screen's presenter; applying is set while a cutout sticker is being made. */
public class StickerCutoutPresenter extends BasePresenter<StickerCutoutView> {
    public boolean applying;

    public StickerCutoutPresenter(StickerCutoutView view) {
        super(view);
    }
}
