package com.camerasideas.instashot;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.camerasideas.appwall.fragment.ImageSelectionFragment;
import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;

import app.loader.UiActionRunnable;
import app.task2.ResourceHelper;
import app.tasks.LocalMaterialStore;
import notch.NotchManager;
import notch.NotchProvider;

/** The home screen: entry buttons for video, photo, collage and drafts. */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public ViewGroup contentContainer;
    public ViewGroup homeView;
    public NotchProvider.NotchInfo notchInfo;
    /** The entry clicked before the permissions were granted; 0 when none is pending. */
    public int mPendingViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        contentContainer = findViewById(R.id.main_content_layout);
        NotchManager.instance.fetchNotchInfo(this, info -> notchInfo = info);
        homeView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_main_home, contentContainer, false);
        contentContainer.addView(homeView, 0);
        for (int id : new int[]{R.id.btn_home_video, R.id.btn_home_photo, R.id.btn_home_collage, R.id.btn_home_draft}) {
            homeView.findViewById(id).setOnClickListener(this);
        }
        homeView.findViewById(R.id.btn_home_setting).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));

        // The store's config starts loading with the home screen.
        LocalMaterialStore.getInstance(this);
    }

    /** Each return to the home screen refreshes it and opens the entry clicked before the permissions were asked. */
    @Override
    protected void onResume() {
        super.onResume();
        new UiActionRunnable(this, 4).run();
    }

    /** An entry opens at once when the permissions are there; else once they are granted and the home screen is back. */
    @Override
    public void onClick(View view) {
        mPendingViewId = view.getId();
        if (hasPermissions()) {
            new UiActionRunnable(this, 4).run();
        } else {
            requestPermissions(PERMISSIONS, 0);
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A pending entry stands only while the permissions it waits for can still be granted: refused, it is dropped. */
    public void refreshState() {
        if (!hasPermissions()) {
            mPendingViewId = 0;
        }
    }

    /** Lays the home screen out again: its size or cutout may have changed while it was away. */
    public void refreshLayout() {
        if (homeView != null) {
            homeView.requestLayout();
        }
    }

    public boolean shouldShowGuide() {
        return ResourceHelper.getBoolean(this, "ShowHomeGuide", true);
    }

    /** Shows the home guide once: its line above the entries. */
    public void showGuide() {
        ResourceHelper.putBoolean(this, "ShowHomeGuide", false);
        homeView.findViewById(R.id.home_guide).setVisibility(View.VISIBLE);
    }

    private void showFullScreen(Class<? extends Fragment> cls) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(this, cls.getName()), cls.getName())
                .addToBackStack(cls.getName())
                .commitAllowingStateLoss();
    }

    public void openVideoEntry() {
        mPendingViewId = 0;
        showFullScreen(VideoSelectionCenterFragment.class);
    }

    public void openPhotoEntry() {
        mPendingViewId = 0;
        showFullScreen(ImageSelectionFragment.class);
    }

    public void openCollageEntry() {
        mPendingViewId = 0;
        startActivity(new Intent(this, ImageEditActivity.class));
    }

    public void openDraftEntry() {
        mPendingViewId = 0;
        showFullScreen(DraftSelectionFragment.class);
    }
}
