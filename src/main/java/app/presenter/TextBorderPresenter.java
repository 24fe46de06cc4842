package app.presenter;

import com.camerasideas.instashot.fragment.image.ImageTextBorderFragment;

/** Presenter of the text border screen: the border's colour. */
public class TextBorderPresenter extends BasePresenter<ImageTextBorderFragment> {
    public int borderColor;

    public TextBorderPresenter(ImageTextBorderFragment view) {
        super(view);
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }
}
