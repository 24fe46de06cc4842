package view;

import app.callback.TextCallback;

/** The text panel as its presenter drives it. */
public interface TextInputView {
    String getText();

    void setTextCallback(TextCallback callback);

    void setApplyEnabled(boolean enabled);
}
