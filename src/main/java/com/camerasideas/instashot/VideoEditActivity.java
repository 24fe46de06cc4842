package com.camerasideas.instashot;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.fragment.video.ClipEditFragment;

import app.loader2.VideoEditPresenter;
import app.util.ResultConsumer;
import view.VideoEditView;

/** The video editor: the project's clips, with tool panels opened from its toolbar. */
public class VideoEditActivity extends PresenterActivity implements VideoEditView, View.OnClickListener {
    public View mBtnClipEdit;
    public View mProgressBar;
    private ResultConsumer mPermissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        mBtnClipEdit = findViewById(R.id.btn_clip_edit);
        mProgressBar = findViewById(R.id.progress_bar);
        mBtnClipEdit.setOnClickListener(this);
        VideoEditPresenter editPresenter = new VideoEditPresenter(this);
        presenter = editPresenter;
        editPresenter.checkAvailability();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_clip_edit) {
            showPanel(ClipEditFragment.class);
        }
    }

    /** Opens a tool panel above the editor's bottom area; back closes it. */
    public void showPanel(Class<? extends Fragment> cls) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.bottom_layout, Fragment.instantiate(this, cls.getName()), cls.getName())
                .addToBackStack(cls.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void showDeniedHint() {
        Toast.makeText(this, R.string.permission_denied_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAvailable(boolean available) {
        mBtnClipEdit.setEnabled(available);
    }

    @Override
    public void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestPermissions(ResultConsumer callback) {
        mPermissionCallback = callback;
        requestPermissions(MainActivity.PERMISSIONS, 1);
    }

    @Override
    public boolean shouldShowRationale() {
        return shouldShowRequestPermissionRationale(MainActivity.PERMISSIONS[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        ResultConsumer callback = mPermissionCallback;
        mPermissionCallback = null;
        if (callback != null) {
            callback.accept(granted);
        }
    }
}
