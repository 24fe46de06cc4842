package com.camerasideas.instashot;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.camerasideas.instashot.common.ItemManager;

import app.ui.ViewUtils;

/** Base of the editor screens: the canvas items and the layers shown over the canvas while editing. */
public abstract class AbstractEditActivity extends AppCompatActivity {
    public final ItemManager graphicsManager = ItemManager.getInstance(this);
    /** Shows the canvas items. */
    public View mItemView;
    /** Exit and save, shown while editing. */
    public View mExitSaveLayout;
    /** Covers the canvas while a full-screen tool works on it. */
    public View mFullMaskLayout;
    /** The text being typed on the canvas, when there is one. */
    public EditText mEditTextView;

    public void updateEditState(boolean editing) {
        ViewUtils.setVisible(mExitSaveLayout, editing);
    }
}
