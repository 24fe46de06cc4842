package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

/** Hears the text typed into a text field; as the field's watcher, it hears the whole text after each change. */
public interface TextCallback extends TextWatcher {
    void onText(String str);

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    default void afterTextChanged(Editable s) {
        onText(s.toString());
    }
}
