package com.camerasideas.instashot.fragment.image;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.ColorPicker;

import app.actions.ActionDispatcher;
import app.color.ColorInfo;
import app.presenter.edit.ImageBackgroundPresenter;
import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.MvpFragment;

/** The photo's background: a picked colour fills the space around the photo; more colours on the colour board. */
public class ImageBackgroundFragment extends MvpFragment<ImageBackgroundFragment, ImageBackgroundPresenter> implements ColorPicker.OnColorSelectedListener {

    @Override
    protected ImageBackgroundPresenter onCreatePresenter(ImageBackgroundFragment view) {
        return new ImageBackgroundPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_background, container, false);
        view.findViewById(R.id.btn_color_board).setOnClickListener(new ClickDispatcher(this, 1));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ColorPicker) view.findViewById(R.id.color_picker)).listener = new ActionDispatcher(this, 10);
    }

    /** A colour picked on the colour board, as one picked in the row. */
    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        new ActionDispatcher(this, 10).onColorSelected(colorInfo);
    }

    /** A single colour fills evenly: it is both ends of the fill. */
    public int[] getColors(ColorInfo colorInfo) {
        return colorInfo.colors.length == 1 ? new int[]{colorInfo.colors[0], colorInfo.colors[0]} : colorInfo.colors;
    }

    public void refreshViews() {
        ((ImageEditActivity) mActivity).mImageView.setBackground(
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mPresenter.colors));
    }
}
