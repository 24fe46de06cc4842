package stickers;

import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.fragment.image.ImageStickerEditFragment;

import app.loader.BaseItem;
import app.loader.EditableItem;
import app.presenter.BasePresenter;

/** The sticker being edited, and a copy of it as it was before, kept once editing starts. */
public class StickerEditPresenter extends BasePresenter<ImageStickerEditFragment> {
    public EditableItem mEditItem;
    public EditableItem mBackupItem;

    public StickerEditPresenter(ImageStickerEditFragment view) {
        super(view);
        BaseItem selected = ItemManager.getInstance(context).getSelectedItem();
        mEditItem = selected instanceof EditableItem ? (EditableItem) selected : null;
    }
}
