package com.camerasideas.instashot;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.draft.VideoResultPresenter;
import media.BaseClip;

/** The saved video's screen: its first frame, and saving it again. */
public class VideoResultActivity extends AppCompatActivity {
    public String videoPath;
    public BaseClip mediaInfo;
    public ImageView previewView;
    public Bitmap previewBitmap;
    public VideoResultPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewView = new ImageView(this);
        setContentView(previewView);
        mPresenter = new VideoResultPresenter(this);
    }

    /** Takes the saved video's info from the intent; without it the preview stays empty. */
    public void handleMediaInfo(boolean hasInfo) {
        if (hasInfo && mediaInfo == null) {
            mediaInfo = new BaseClip();
            mediaInfo.path = getIntent().getStringExtra("Key.Video.Path");
        }
    }

    public void updateSavingViews() {
        previewView.setAlpha(mPresenter.saving ? 0.5f : 1f);
    }
}
