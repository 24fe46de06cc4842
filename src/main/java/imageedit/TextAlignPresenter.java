package imageedit;

import android.text.Layout;

import com.camerasideas.instashot.fragment.video.TextAlignFragment;

import app.presenter.BasePresenter;

/** The text alignment panel's presenter: the alignment picked for the text being typed. */
public class TextAlignPresenter extends BasePresenter<TextAlignFragment> {
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public TextAlignPresenter(TextAlignFragment view) {
        super(view);
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        view.applyAlignment(alignment);
    }
}
