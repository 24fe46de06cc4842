package app.loader2;

import com.camerasideas.instashot.common.ItemManager;

import app.loader.BaseItem;
import app.loader.TextItem;
import app.presenter.BasePresenter;
import view.TextInputView;

/** The text panel's presenter: the text can be applied once it holds more than blanks. */
public class TextInputPresenter extends BasePresenter<TextInputView> {
    public String text = "";

    public TextInputPresenter(TextInputView view) {
        super(view);
        view.setTextCallback(new CallbackAdapter(this));
    }

    /** Puts the typed text on the selected text item, the one the text screen added. */
    public void applyText() {
        BaseItem item = ItemManager.getInstance(context).selectedItem;
        if (item instanceof TextItem) {
            ((TextItem) item).text = text;
        }
    }

    public void handleText() {
        text = view.getText();
        view.setApplyEnabled(!text.trim().isEmpty());
    }
}
