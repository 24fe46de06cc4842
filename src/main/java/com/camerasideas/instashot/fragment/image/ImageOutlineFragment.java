package com.camerasideas.instashot.fragment.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.ColorPicker;

import java.util.Map;
import java.util.WeakHashMap;

import app.actions.ClickDispatcher;
import app.color.ColorInfo;
import app.loader.BoundedItem;
import app.ui.callbacks.MvpFragment;
import imageedit.OutlinePresenter;
import outlineview.OutlineView;

/**
 * The outline screen of the photo editor: an outline of the chosen strength and colour (white until one
 * is picked on the colour board) around the selected item's picture, or around the photo when no item
 * with a picture is selected.
 */
public class ImageOutlineFragment extends MvpFragment<OutlineView, OutlinePresenter> implements OutlineView, ColorPicker.OnColorSelectedListener {
    public ImageView mPreview;
    public View mProgressBar;
    public SeekBar mStrengthBar;
    /** The item outlined; null when it is the photo. */
    public BoundedItem mItem;
    /** Each applied outline's picture before it, so a later visit outlines that picture again. */
    private static final Map<Bitmap, Bitmap> UNOUTLINED = new WeakHashMap<>();
    /** Set by Apply: the next outline drawn takes the picture's place. */
    private boolean mApplying;

    @Override
    protected OutlinePresenter onCreatePresenter(OutlineView view) {
        return new OutlinePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_outline, container, false);
        mPreview = view.findViewById(R.id.outline_preview);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mStrengthBar = view.findViewById(R.id.outline_strength);
        ImageEditActivity editor = (ImageEditActivity) mActivity;
        if (editor.graphicsManager.selectedItem instanceof BoundedItem && ((BoundedItem) editor.graphicsManager.selectedItem).bitmap != null) {
            mItem = (BoundedItem) editor.graphicsManager.selectedItem;
        }
        Bitmap picture = mItem != null ? mItem.bitmap : editor.mPresenter.imageState.bitmap;
        mPresenter.source = UNOUTLINED.getOrDefault(picture, picture);
        view.findViewById(R.id.btn_outline_color).setOnClickListener(new ClickDispatcher(this, 5));
        mPresenter.outlineProperty.color = Color.WHITE;
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
            mApplying = true;
            mPresenter.applyOutline(mStrengthBar.getProgress(), mPresenter.outlineProperty.color);
        });
        return view;
    }

    /** A colour picked on the colour board becomes the outline's, and the outline is drawn again in it. */
    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        mPresenter.applyOutline(mStrengthBar.getProgress(), colorInfo.colors[0]);
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(mContext, R.string.image_load_failed, Toast.LENGTH_SHORT).show();
    }

    /** Shows the outlined picture; once applied, puts it in the place of the one it was made from; an item grows around its middle. */
    @Override
    public void setOutlineBitmap(Bitmap bitmap) {
        mPreview.setImageBitmap(bitmap);
        if (!mApplying) {
            return;
        }
        mApplying = false;
        UNOUTLINED.put(bitmap, mPresenter.source);
        ImageEditActivity editor = (ImageEditActivity) mActivity;
        if (mItem != null) {
            float scale = mItem.contentWidth / (float) mItem.bitmap.getWidth();
            float[] center = mItem.getCenter();
            mItem.contentWidth = Math.round(bitmap.getWidth() * scale);
            mItem.contentHeight = Math.round(bitmap.getHeight() * scale);
            mItem.left = center[0] - mItem.contentWidth / 2f;
            mItem.top = center[1] - mItem.contentHeight / 2f;
            mItem.bitmap = bitmap;
        } else {
            editor.mPresenter.imageState.bitmap = bitmap;
            editor.mImageView.setImageBitmap(bitmap);
        }
        editor.refresh();
    }

    @Override
    public void showLoading(boolean loading) {
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
