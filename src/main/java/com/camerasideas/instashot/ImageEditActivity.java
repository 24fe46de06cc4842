package com.camerasideas.instashot;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.fragment.image.ImageCollageFragment;
import com.camerasideas.instashot.fragment.image.ImageEffectFragment;
import com.camerasideas.instashot.fragment.image.ImageFilterFragment;

/** The photo editor, opened on its collage screen from the home screen's collage entry. */
public class ImageEditActivity extends AbstractEditActivity implements View.OnClickListener {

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
        findViewById(R.id.btn_filter).setOnClickListener(this);
        findViewById(R.id.btn_effect).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_filter) {
            showTool(ImageFilterFragment.class);
        } else if (id == R.id.btn_effect) {
            showTool(ImageEffectFragment.class);
        }
    }

    /** Opens a tool screen over the editor; back closes it. */
    public void showTool(Class<? extends Fragment> cls) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(this, cls.getName()), cls.getName())
                .addToBackStack(cls.getName())
                .commitAllowingStateLoss();
    }
}
