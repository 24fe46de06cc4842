package app.loader2;

import app.presenter.BasePresenter;
import view.TextInputView;

/** The text panel's presenter: the text can be applied once it holds more than blanks. */
public class TextInputPresenter extends BasePresenter<TextInputView> {
    public String text = "";

    public TextInputPresenter(TextInputView view) {
        super(view);
        view.setTextCallback(new CallbackAdapter(this));
    }

    public void handleText() {
        text = view.getText();
        view.setApplyEnabled(!text.trim().isEmpty());
    }
}
