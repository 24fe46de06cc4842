package app.loader2;

import com.camerasideas.instashot.fragment.video.VideoTextFragment;

import app.loader.TextItem;
import app.presenter.EditPresenter;

/** The video text screen's presenter: the text being added, selected on the canvas. */
public class VideoTextPresenter extends EditPresenter<VideoTextFragment> {
    /** Whether the text itself is being typed. */
    public boolean editMode = true;

    public VideoTextPresenter(VideoTextFragment view) {
        super(view);
    }

    /** A new text at the bottom of a preview of that height, selected for editing. */
    public TextItem addText(int previewHeight, int textHeight) {
        TextItem item = new TextItem();
        item.contentWidth = textHeight * 4;
        item.contentHeight = textHeight;
        item.textSize = textHeight;
        item.top = previewHeight - textHeight;
        item.bottomLimit = previewHeight;
        itemManager.addItem(item);
        itemManager.selectedItem = item;
        return item;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
