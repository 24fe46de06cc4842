package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import app.ui.dispatch.CallbackDispatcher;

/**
 * The photo text editor: the keyboard opens with it; while it shows, the style panel steps aside,
 * and the cursor goes back where it was.
 */
public class ImageTextFragment extends CommonFragment {
    public EditText inputView;
    public View mStylePanel;
    public boolean keyboardShown;
    /** Set while the text itself is being replaced, when the cursor is left where the new text puts it. */
    public boolean skipRestore;
    public int lastSelection;
    /** Shows the cursor once the keyboard has settled. */
    public final Runnable delayedTask = () -> inputView.setCursorVisible(true);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_text, container, false);
        inputView = view.findViewById(R.id.text_input);
        mStylePanel = view.findViewById(R.id.text_style_panel);
        KeyboardUtil.attach(mActivity, new CallbackDispatcher(this, 0));
        inputView.post(() -> KeyboardUtil.showKeyboard(inputView));
        return view;
    }

    public void onKeyboardShown() {
        mStylePanel.setVisibility(View.GONE);
    }

    public void restoreSelection(int selection) {
        inputView.setSelection(Math.min(selection, inputView.length()));
    }

    @Override
    public void onPause() {
        super.onPause();
        lastSelection = inputView.getSelectionStart();
    }
}
