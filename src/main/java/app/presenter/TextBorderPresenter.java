package app.presenter;

import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.fragment.image.ImageTextBorderFragment;

import app.loader.TextItem;

/** Presenter of the text border screen: the border's colour, on the text item being edited. */
public class TextBorderPresenter extends BasePresenter<ImageTextBorderFragment> {
    public int borderColor;

    public TextBorderPresenter(ImageTextBorderFragment view) {
        super(view);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        TextItem text = ItemManager.getInstance(context).getSelectedText();
        if (text != null) {
            text.borderColor = color;
        }
    }
}
