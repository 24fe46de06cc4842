package com.camerasideas.instashot;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the editor screens. */
public abstract class AbstractEditActivity extends AppCompatActivity {
    /** The text being typed on the canvas, when there is one. */
    public EditText mEditTextView;
}
