package storepresenter;

import com.camerasideas.instashot.store.fragment.StoreStickerDetailFragment;

import app.presenter.BasePresenter;
import storemodel.StoreElement;

/** The sticker pack's detail screen's presenter: the pack it shows, from the screen's arguments. */
public class StoreStickerDetailPresenter extends BasePresenter<StoreStickerDetailFragment> {
    public StoreElement element;

    public StoreStickerDetailPresenter(StoreStickerDetailFragment view) {
        super(view);
    }
}
