/*
 * Builds the video editor around one VideoEditPresenter. onCreate binds the views, routes every
 * top-bar and tool-bar button to showFragment, starts the banner ad, creates the presenter and its
 * EditDelegate, and throttles the keyframe, play and full-screen buttons. The presenter then
 * drives the screen back through the view interfaces: play label, keyframe state, availability,
 * progress, permissions and seeking. A permission request parks one callback in a field until the
 * combined grant result arrives. When the screen is finishing, the draft is saved and then cleaned
 * before the presenter is destroyed.
 */
package com.camerasideas.instashot;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calrenor.android.marvin.talkback.mobileads.nativeads.AdLoader;
import com.calrenor.android.marvin.talkback.mobileads.nativeads.AdParams;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.widget.KeyframeButton;
import com.camerasideas.track.seekbar.TimelineSeekBar;

import java.util.concurrent.TimeUnit;

import app.disklru.DispatchConsumer;
import app.loader.FragmentActionConsumer;
import app.loader.LoadingView;
import app.loader.SafeActionConsumer;
import app.loader.UiActionRunnable;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.task2.ResourceHelper;

import app.loader2.PlayerController;
import app.loader2.VideoEditPresenter;
import app.task.TaskDispatchRunnable;
import delegate.EditDelegate;
import app.media.MediaEditView;
import app.render.PreviewRenderer;
import app.selection.SelectionHelper;
import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks2.DispatchRunnable;
import app.util.ResultConsumer;
import app.view.SeekableView;
import view.VideoEditView;
import videoview.SaveView;

/**
 * The video editor: the timeline seek bar and the tool buttons. Each button names, in its tag, the
 * screen it opens: top-bar screens fill the window, the others show above the timeline.
 */
public class VideoEditActivity extends PresenterActivity<VideoEditPresenter> implements VideoEditView, SaveView, SeekableView,
        MediaEditView, LoadingView, View.OnClickListener {
    public TimelineSeekBar mTimelineSeekBar;
    public View mBtnClipEdit;
    public View mProgressBar;
    public EditDelegate mEditDelegate;
    public PreviewRenderer mPreviewRenderer;
    public KeyframeButton mBtnKeyframe;
    public TextView mBtnPlay;
    /** The keyframe button's tip, until the button is first used. */
    public KeyframeTip keyframeTip;
    /** The selected clip, as the presenter restores it after a clip changes; the keyframe button follows it. */
    public final SelectionHelper mSelectionHelper = new SelectionHelper();
    /**
     * Holds the caller of the pending permission request. A second request made before the result
     * arrives replaces the first caller, which then never hears back.
     */
    private ResultConsumer mPermissionCallback;
    /** The banner of the ad slot below the tool bars: refreshed each minute, asked again 15 s after no fill, kept an hour. */
    private AdLoader mBannerAdLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        mTimelineSeekBar = findViewById(R.id.timeline_seekbar);
        // The timeline opens at the selected clip.
        mTimelineSeekBar.post(new DispatchRunnable(mTimelineSeekBar, MediaClipManager.getInstance(this).selectedIndex, 4));
        mPreviewRenderer = new PreviewRenderer(this);
        // Every direct child of both bars goes to onClick, which reads the child's tag as a screen
        // class name, so each child needs such a tag.
        for (int bar : new int[]{R.id.video_top_bar, R.id.video_tool_bar}) {
            ViewGroup buttons = findViewById(bar);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                buttons.getChildAt(i).setOnClickListener(this);
            }
        }
        mBtnClipEdit = findViewById(R.id.btn_clip_edit);
        mProgressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.btn_banner_close).setOnClickListener(new ClickDispatcher(findViewById(R.id.banner_container), 7));
        mBannerAdLoader = new AdLoader(this, new AdParams("video_edit_banner", 60_000L, 15_000L, 3_600_000L, true, false, true));
        mBannerAdLoader.load();
        // The loader is loaded and then shown in the ad layout; onDestroy cleans it up on every
        // destroy.
        mBannerAdLoader.show(findViewById(R.id.banner_ad_layout));
        VideoEditPresenter editPresenter = new VideoEditPresenter(this);
        // The field must be set before any view callback reads it; refreshPlayState, for instance,
        // goes through presenter.player.
        presenter = editPresenter;
        mEditDelegate = new EditDelegate(editPresenter);
        mBtnKeyframe = findViewById(R.id.btn_keyframe);
        // throttleFirst passes the first click and drops any others within the next 300 ms, so a
        // double tap acts once; the play and full-screen buttons below work the same way.
        new ViewClickObservable(mBtnKeyframe).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new DispatchConsumer(this, 2));
        mBtnPlay = findViewById(R.id.btn_play);
        new ViewClickObservable(mBtnPlay).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new SafeActionConsumer(this, 1));
        new ViewClickObservable(findViewById(R.id.btn_full_screen)).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new FragmentActionConsumer(this, 1));
        // The flag defaults to true, so the tip appears until the flag reads false. It is posted
        // so the popup is built after the button has been attached.
        if (ResourceHelper.getBoolean(this, "New_Feature_130", true)) {
            mBtnKeyframe.post(() -> keyframeTip = new KeyframeTip(this, mBtnKeyframe));
        }
        editPresenter.checkAvailability();
        editPresenter.preCache();
        editPresenter.refreshKeyframeState();
        // The presenter first computes the keyframe state once; after that, this listener
        // recomputes it each time the selected clip changes.
        mSelectionHelper.listener = position -> editPresenter.refreshKeyframeState();
        mTimelineSeekBar.post(new UiActionRunnable(this, 5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The editor's views catch up with its state once it shows again.
        mTimelineSeekBar.post(new TaskDispatchRunnable(this, 2));
    }

    @Override
    public void onClick(View view) {
        // The button's parent chooses the container. Arguments are always null from here; callers
        // that need arguments or the screen itself call showFragment directly.
        boolean fullScreen = ((View) view.getParent()).getId() == R.id.video_top_bar;
        showFragment((String) view.getTag(), null, fullScreen ? R.id.full_screen_fragment_container : R.id.bottom_layout);
    }

    /** Adds the screen of that class, tagged with its name, over the container and on the back stack. */
    public Fragment showFragment(String name, Bundle args, int containerId) {
        // The returned fragment is not attached yet, because the commit below runs asynchronously.
        // Allowing state loss lets the commit run even after the state has been saved.
        Fragment fragment = Fragment.instantiate(this, name, args);
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
        return fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad loader is cleaned on every destroy, rotation included; draft saving and cleaning
        // run only when the screen is really finishing.
        mBannerAdLoader.cleanup();
        if (isFinishing()) {
            ((VideoEditPresenter) presenter).saveDraft();
            ((VideoEditPresenter) presenter).cleanDraft();
        }
        // The presenter is destroyed after the draft work, which still goes through it.
        presenter.onDestroy();
    }

    /** Brings the views up to date with the presenter's state once an update is due. */
    public void runPendingUpdate() {
        // mEditDelegate is null until onCreate builds it, so an early call does nothing.
        if (mEditDelegate != null) {
            mEditDelegate.update();
        }
    }

    /** Closes the editor's popups: the keyframe tip. */
    @Override
    public void dismissPopups() {
        if (keyframeTip != null) {
            // keyframeTip stays null when New_Feature_130 is false, or until its posted creation
            // has run. Dismissing leaves the field set.
            keyframeTip.popupHelper.dismiss();
        }
    }

    @Override
    public void refreshPlayState() {
        // The label shows what a tap would do: Pause while playing, Play otherwise.
        mBtnPlay.setText(presenter.player.playing ? R.string.pause : R.string.play);
    }

    @Override
    public boolean isShowFragment(Class<?> cls) {
        return FragmentHelper.findFragment(this, cls) != null;
    }

    @Override
    public void setKeyframeState(boolean active, boolean hasKeyframe) {
        mBtnKeyframe.setState(active, hasKeyframe);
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
    public Object getSelectionHelper() {
        return mSelectionHelper;
    }

    @Override
    public void showLoading(boolean show) {
        showProgress(show);
    }

    @Override
    public void requestPermissions(ResultConsumer callback) {
        mPermissionCallback = callback;
        // This uses request code 1; the result handler below ignores the code, so the callback is
        // answered whatever request produced the result.
        requestPermissions(MainActivity.PERMISSIONS, 1);
    }

    @Override
    public boolean shouldShowRationale() {
        // Only the first permission is consulted: READ_MEDIA_IMAGES on API 33 and above,
        // READ_EXTERNAL_STORAGE below it.
        return shouldShowRequestPermissionRationale(MainActivity.PERMISSIONS[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android returns for an interrupted request, counts as
        // denied. Otherwise every entry must be granted; for example, GRANTED then DENIED gives
        // true & false, which is false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        ResultConsumer callback = mPermissionCallback;
        // The field is cleared before the call, so the callback runs at most once. If the callback
        // asks for permissions again, its new callback is not overwritten.
        mPermissionCallback = null;
        if (callback != null) {
            callback.accept(granted);
        }
    }

    /** Moves the player to that place in the clip at clipIndex. */
    @Override
    public void seekTo(int clipIndex, long position) {
        // The clip-relative position becomes timeline time by adding the clip's start. For
        // example, a clip starting at 5000 with a position of 2000 seeks the player to 7000.
        long start = MediaClipManager.getInstance(this).getClip(clipIndex).timelineStart;
        PlayerController.getInstance().seekTo(-1, start + position, true);
    }
}
