package videoedit;

import app.presenter.BasePresenter;
import app.tasks.LocalMaterialStore;
import videoview.ShareView;

/** The sticker list's presenter: the store its stickers are read from. */
public class StickerPresenter extends BasePresenter<ShareView> {
    public final LocalMaterialStore dataLoader;

    public StickerPresenter(ShareView view) {
        super(view);
        dataLoader = LocalMaterialStore.getInstance(context);
    }
}
