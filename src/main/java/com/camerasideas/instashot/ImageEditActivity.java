package com.camerasideas.instashot;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
        ViewGroup tools = findViewById(R.id.image_tool_bar);
        for (int i = 0; i < tools.getChildCount(); i++) {
            tools.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_filter) {
            showTool(ImageFilterFragment.class);
        } else if (id == R.id.btn_effect) {
            showTool(ImageEffectFragment.class);
        } else {
            // The other tool buttons name their screen's class in their tag.
            showTool((String) view.getTag());
        }
    }

    /** Opens a tool screen over the editor; back closes it. */
    public void showTool(Class<? extends Fragment> cls) {
        showTool(cls.getName());
    }

    public void showTool(String name) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(this, name), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
