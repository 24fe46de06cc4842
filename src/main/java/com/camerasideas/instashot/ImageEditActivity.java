package com.camerasideas.instashot;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.fragment.image.ImageCollageFragment;

/** The photo editor, opened on its collage screen from the home screen's collage entry. */
public class ImageEditActivity extends AbstractEditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        if (savedInstanceState == null) {
            String name = ImageCollageFragment.class.getName();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bottom_layout, Fragment.instantiate(this, name), name)
                    .commitAllowingStateLoss();
        }
    }
}
