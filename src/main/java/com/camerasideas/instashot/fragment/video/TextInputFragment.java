/*
 * Inflates an edit field and an apply button from a layout and gives the presenter control of when
 * apply is enabled. Each text change goes to the callback the presenter sets through
 * setTextCallback. Apply runs the presenter's applyText and then removes this panel.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.camerasideas.instashot.R;

import app.callback.TextCallback;
import app.loader2.TextInputPresenter;
import app.nav.FragmentHelper;
import app.ui.callbacks.MvpFragment;
import view.TextInputView;

/** The text panel: the text of a new text item, put on it by apply. */
public class TextInputFragment extends MvpFragment<TextInputView, TextInputPresenter> implements TextInputView {
    public EditText mEditText;
    public View mBtnApply;
    private TextCallback mCallback;

    @Override
    protected TextInputPresenter onCreatePresenter(TextInputView view) {
        return new TextInputPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditText = view.findViewById(R.id.text_input);
        mBtnApply = view.findViewById(R.id.btn_apply);
        // Apply starts disabled and changes only through setApplyEnabled.
        mBtnApply.setEnabled(false);
        mBtnApply.setOnClickListener(v -> {
            mPresenter.applyText();
            // The presenter applies the text before the panel is removed, while getText can still
            // read the field.
            FragmentHelper.removeFragment(mActivity, TextInputFragment.class);
        });
        // setTextCallback must have run before the first text change, because the listener calls
        // mCallback without a null check.
        mEditText.addTextChangedListener((TextCallback) text -> mCallback.onText(text));
    }

    @Override
    public String getText() {
        // Reads the live field, so it only works after onViewCreated has assigned mEditText.
        return mEditText.getText().toString();
    }

    @Override
    public void setTextCallback(TextCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setApplyEnabled(boolean enabled) {
        mBtnApply.setEnabled(enabled);
    }
}
