package com.camerasideas.instashot;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the editor screens. */
public abstract class AbstractEditActivity extends AppCompatActivity {
}
