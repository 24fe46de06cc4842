package com.camerasideas.instashot;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.appwall.fragment.ImageSelectionFragment;
import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.instashot.adapter.commonadapter.PosterAdapter;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.common.PipClipManager;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;
import com.camerasideas.instashot.widget.NewFeatureSignImageView;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import app.actions.ActionDispatcher;
import app.actions.ErrorCallback;
import app.draft.DraftPaths;
import app.hub.ListenerHub;
import app.loader.UiActionRunnable;
import app.task2.ResourceHelper;
import app.tasks.LocalMaterialStore;
import app.tasks.PosterLoader;
import app.ui.callbacks.UpdateFragment;
import app.update.UpdateManager;
import app.ui.LayoutInflateHelper;
import app.ui.ViewUtils;
import app.workspace.DraftUtils;
import notch.NotchManager;
import notch.NotchProvider;

/**
 * The home screen: entry buttons for video, photo, collage and drafts, the poster carousel, settings
 * and the pro page. Its views are inflated after the first step and set up by the view callback.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public ViewGroup contentContainer;
    public ViewGroup homeView;
    public NotchProvider.NotchInfo notchInfo;
    /** The entry clicked before the permissions were granted; 0 when none is pending. */
    public int mPendingViewId;
    public NewFeatureSignImageView newFeatureView;
    public ImageView iconButton;
    public SafeLottieAnimationView lottieView;
    public SafeLottieAnimationView guideLottieView;
    public List<View> clickableViews;
    public RecyclerView posterRecyclerView;
    public ImageView topImage;
    public ImageView bottomImage;
    public ProgressBar posterProgressBar;
    public List<View> lottieViews;
    public PosterAdapter posterAdapter;
    public PosterLoadListener posterLoadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        contentContainer = findViewById(R.id.main_content_layout);
        NotchManager.instance.fetchNotchInfo(this, info -> notchInfo = info);
        ListenerHub.inflate(this, R.layout.layout_main_home, contentContainer, new ActionDispatcher(this, 0));
        // The store's config starts loading with the home screen.
        LocalMaterialStore.getInstance(this);
    }

    /**
     * Each return to the home screen refreshes it and opens the entry clicked before the permissions
     * were asked; posted, so that it runs once the home view is in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler(Looper.getMainLooper()).post(new UiActionRunnable(this, 4));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (posterLoadListener != null) {
            PosterLoader.getInstance(this).removeListener(posterLoadListener);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_home_setting) {
            startActivity(new Intent(this, SettingActivity.class));
            return;
        }
        if (id == R.id.btn_home_pro || id == R.id.home_pro_lottie) {
            ProLauncher.open(this, "pro_main");
            return;
        }
        // An entry opens at once when the permissions are there; else once they are granted and the
        // home screen is back.
        mPendingViewId = id;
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

    /** The pro entry's animation falls back to its still image. */
    public void setupViews() {
        lottieView.setFailureListener(new ErrorCallback(lottieView, 0));
    }

    public void setupImages() {
        topImage.setImageResource(R.drawable.home_top_image);
        bottomImage.setImageResource(R.drawable.home_bottom_image);
    }

    /** The guide's mark shows while the guide is still to be seen. */
    public void updateViews() {
        ViewUtils.setVisible(guideLottieView, shouldShowGuide());
    }

    /** An update that the remote settings announce is offered over the home screen. */
    public void updateState() {
        if (UpdateManager.INSTANCE.getUpdateInfo() != null) {
            showFullScreen(UpdateFragment.class);
        }
    }

    public void onPostersReady() {
        ViewUtils.setVisible(posterRecyclerView, true);
    }

    public void updateAfterLoad() {
        posterRecyclerView.scrollToPosition(0);
    }

    /** Nothing more to set up once the posters are bound. */
    public void finishSetup() {
    }

    public boolean shouldShowGuide() {
        return ResourceHelper.getBoolean(this, "ShowHomeGuide", true);
    }

    /** Shows the home guide once, with its animation, until it is tapped. */
    public void showGuide() {
        ResourceHelper.putBoolean(this, "ShowHomeGuide", false);
        View guide = LayoutInflateHelper.inflate(homeView, R.layout.layout_home_guide, new ActionDispatcher(this, 1));
        // A tap puts the guide away.
        guide.setOnClickListener(v -> homeView.removeView(v));
    }

    private void showFullScreen(Class<? extends Fragment> cls) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(this, cls.getName()), cls.getName())
                .addToBackStack(cls.getName())
                .commitAllowingStateLoss();
    }

    public void openVideoEntry() {
        mPendingViewId = 0;
        startNewProject(DraftPaths.newDraftPath(this));
        showFullScreen(VideoSelectionCenterFragment.class);
    }

    public void openPhotoEntry() {
        mPendingViewId = 0;
        startNewProject(DraftUtils.createDraftPath(this));
        showFullScreen(ImageSelectionFragment.class);
    }

    public void openCollageEntry() {
        mPendingViewId = 0;
        startNewProject(DraftUtils.createDraftPath(this));
        startActivity(new Intent(this, ImageEditActivity.class));
    }

    /** A project started from home begins empty, in a new draft at draftPath: no clips, audio or PiP clips (nor in the player), and nothing on the photo canvas. */
    private void startNewProject(String draftPath) {
        ResourceHelper.setDraftPath(this, draftPath);
        ResourceHelper.setDraftFlag(this, true);
        MediaClipManager.getInstance(this).setClips(new ArrayList<>());
        AudioClipManager.getInstance(this).setClips(new ArrayList<>());
        PipClipManager.getInstance(this).clear();
        ItemManager.getInstance(this).reset();
    }

    public void openDraftEntry() {
        mPendingViewId = 0;
        showFullScreen(DraftSelectionFragment.class);
    }
}
