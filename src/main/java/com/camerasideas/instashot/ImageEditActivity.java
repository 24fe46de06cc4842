package com.camerasideas.instashot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.fragment.image.ImageCollageFragment;
import com.camerasideas.instashot.fragment.image.ImageEffectFragment;
import com.camerasideas.instashot.fragment.image.ImageFilterFragment;

import com.camerasideas.graphicproc.graphicsitems.ImageSaveException;

import app.actions.ClickDispatcher;
import app.draft.ImageEditor;
import app.imageview.ItemEditView;
import app.loader.ImageSaveTask;
import app.loader.PipItem;
import app.rx.schedulers.WorkerSchedulers;
import editview.ImageView2;

/**
 * The photo editor: opened with a picked photo (the intent's data) it edits that photo, otherwise it
 * opens on its collage screen, as from the home screen's collage entry.
 */
public class ImageEditActivity extends AbstractEditActivity implements View.OnClickListener, ImageView2, ImageSaveTask.Callback, ItemEditView {
    public ImageEditor mPresenter;
    public ImageView mImageView;
    public View mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        mImageView = findViewById(R.id.image_view);
        mProgressBar = findViewById(R.id.progress_bar);
        mItemView = findViewById(R.id.item_view);
        mExitSaveLayout = findViewById(R.id.exit_save_layout);
        mFullMaskLayout = findViewById(R.id.full_mask_layout);
        mPresenter = new ImageEditor(this);
        if (getIntent().getData() != null) {
            mPresenter.loadImage(getIntent().getData(), savedInstanceState);
        } else if (savedInstanceState == null) {
            String name = ImageCollageFragment.class.getName();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bottom_layout, Fragment.instantiate(this, name), name)
                    .commitAllowingStateLoss();
        }
        ViewGroup tools = findViewById(R.id.image_tool_bar);
        for (int i = 0; i < tools.getChildCount(); i++) {
            tools.getChildAt(i).setOnClickListener(this);
        }
        findViewById(R.id.btn_start_over).setOnClickListener(new ClickDispatcher(this, 1));
    }

    /** Left, the editor keeps its photos in the workspace's draft. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            mPresenter.saveDraft();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_filter) {
            showTool(ImageFilterFragment.class);
        } else if (id == R.id.btn_effect) {
            showTool(ImageEffectFragment.class);
        } else if (id == R.id.btn_save) {
            WorkerSchedulers.BACKGROUND.scheduleDirect(new ImageSaveTask(this, drawCanvas(), this));
        } else {
            // The other tool buttons name their screen's class in their tag; each is told the photo's path.
            Bundle args = new Bundle();
            args.putString("Key.Image.Preview.Path", mPresenter.imageUri != null ? mPresenter.imageUri.getPath() : null);
            showTool((String) view.getTag(), args);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshList() {
        refresh();
    }

    @Override
    public void refresh() {
        mImageView.invalidate();
        mItemView.invalidate();
    }

    /**
     * The photo's own bounds on the canvas, with the items over it, at the photo's size; with a
     * picked background, the whole canvas at the photo's scale; without a photo, the whole canvas (a
     * collage's layout). Null while it shows nothing.
     */
    public Bitmap drawCanvas() {
        Bitmap photo = mPresenter.imageState.bitmap;
        if (photo == null && graphicsManager.items.isEmpty() || mImageView.getWidth() == 0) {
            return null;
        }
        float scale = photo == null ? 1f : Math.max(photo.getWidth() / (float) mImageView.getWidth(), photo.getHeight() / (float) mImageView.getHeight());
        boolean wholeCanvas = photo == null || mImageView.getBackground() != null;
        int width = wholeCanvas ? Math.round(mImageView.getWidth() * scale) : photo.getWidth();
        int height = wholeCanvas ? Math.round(mImageView.getHeight() * scale) : photo.getHeight();
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // The photo sits in the middle of the canvas (fit centre).
        canvas.translate((width - mImageView.getWidth() * scale) / 2, (height - mImageView.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        mImageView.draw(canvas);
        if (mItemView.getVisibility() == View.VISIBLE) {
            mItemView.draw(canvas);
        }
        return canvasBitmap;
    }

    /** A picture of the photo at that path, in a square of half the canvas's shorter side in its middle, drawn and selected. */
    public void addPicture(String path) {
        PipItem picture = new PipItem();
        picture.imagePath = path;
        picture.width = mItemView.getWidth();
        picture.height = mItemView.getHeight();
        picture.contentWidth = picture.contentHeight = Math.min(picture.width, picture.height) / 2;
        picture.left = (picture.width - picture.contentWidth) / 2f;
        picture.top = (picture.height - picture.contentHeight) / 2f;
        graphicsManager.addItem(picture);
        graphicsManager.selectedItem = picture;
        mItemView.setVisibility(View.VISIBLE);
        refresh();
    }

    @Override
    public void onLoadSuccess() {
        setLoading(false);
        mImageView.setImageBitmap(mPresenter.imageState.bitmap);
        // A reopened draft's photo shows with its edits, over its background.
        if (ItemManager.getInstance(this).items.contains(mPresenter.photo)) {
            mPresenter.render();
            if (!mPresenter.photo.backgroundInfo.isEmpty()) {
                mImageView.setBackground(Drawable.createFromPath(mPresenter.photo.backgroundInfo.getFilePath()));
            }
        }
    }

    @Override
    public void onLoadFailed() {
        setLoading(false);
        Toast.makeText(this, R.string.image_load_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveResult(int result, String path) {
        Toast.makeText(this, getString(R.string.image_saved, path), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveFailed(ImageSaveException exception) {
        Toast.makeText(this, R.string.image_save_failed, Toast.LENGTH_SHORT).show();
    }

    /** Opens a tool screen over the editor; back closes it. */
    public void showTool(Class<? extends Fragment> cls) {
        showTool(cls.getName());
    }

    public void showTool(String name) {
        showTool(name, null);
    }

    public void showTool(String name, Bundle args) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(this, name, args), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
