package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.widget.AdsorptionIndicatorSeekBar;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.disklru.ConsumerTask;
import app.gpu.filter.AssetPackManager;
import app.loader2.TransitionAudioAsset;
import app.media.MediaClip;
import app.render.PreviewRenderer;
import app.ui.ToastUtils;
import transition.BaseTransitionFilter;
import app.loader2.VideoTransitionPresenter;
import app.render.TransitionRegistry;
import app.task.TaskDispatchRunnable;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;

/**
 * The video editor's transition panel: lists the transitions and puts the picked one on the
 * boundary after the selected clip, then plays that boundary in the preview; a transition with a
 * sound puts it on the timeline, and one whose asset pack is missing has it downloaded. Its seek bar
 * sets how long the transition runs; a tap on the bar flips it to the other end.
 */
public class VideoTransitionFragment extends MvpFragment<VideoTransitionFragment, VideoTransitionPresenter>
        implements View.OnClickListener, AssetPackManager.AssetPackListener {
    public static int sState;
    public ViewGroup mTransitionList;
    public AdsorptionIndicatorSeekBar mDurationSeekBar;
    public final DurationMapper durationMapper = new DurationMapper();

    @Override
    protected VideoTransitionPresenter onCreatePresenter(VideoTransitionFragment view) {
        return new VideoTransitionPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_transition, container, false);
        mTransitionList = view.findViewById(R.id.transition_list);
        String[] names = getResources().getStringArray(R.array.transition_names);
        for (int i = 0; i < TransitionRegistry.transitions.size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_tool_option, mTransitionList, false);
            item.setText(names[i]);
            item.setTag(i);
            item.setOnClickListener(this);
            mTransitionList.addView(item);
        }
        // Applying closes the panel once the click is handled.
        TextView apply = (TextView) inflater.inflate(R.layout.item_tool_option, mTransitionList, false);
        apply.setText(R.string.apply);
        apply.setOnClickListener(v -> v.post(new TaskDispatchRunnable(this, 10)));
        mTransitionList.addView(apply);
        mDurationSeekBar = view.findViewById(R.id.transition_duration_seekbar);
        mDurationSeekBar.callback = new SeekBarCallback(this);
        new ViewClickObservable(mDurationSeekBar).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ConsumerTask(mDurationSeekBar, 9));
        AssetPackManager.getInstance(mContext).listeners.add(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AssetPackManager.getInstance(mContext).listeners.remove(this);
    }

    /** A transition drawn from an asset pack that is not here yet has its pack downloaded. */
    private void downloadPack(BaseTransitionFilter transition) {
        String pack = TransitionRegistry.getTransitionPackage(transition.getClass());
        if (!AssetPackManager.getInstance(mContext).isPackReady(mContext, pack)) {
            AssetPackManager.getInstance(mContext).download(mContext, pack, null);
        }
    }

    @Override
    public void onDownloadStarted(String pack) {
        ((VideoEditActivity) mActivity).showProgress(true);
    }

    @Override
    public void onPackFailed(String pack) {
        ((VideoEditActivity) mActivity).showProgress(false);
        ToastUtils.show(mContext, R.string.pack_download_failed, 0);
    }

    /** A pack that could not be made ready is told as a failed download is. */
    @Override
    public void onPackChanged(String pack, boolean ready) {
        if (!ready) {
            onPackFailed(pack);
            return;
        }
        ((VideoEditActivity) mActivity).showProgress(false);
    }

    /** A transition with a sound has it fetched and put on the timeline where the transition starts. */
    private void addSound(int type, long start) {
        String name = getResources().getStringArray(R.array.transition_names)[type];
        int sound = Arrays.asList(getResources().getStringArray(R.array.transition_sound_names)).indexOf(name);
        if (sound >= 0) {
            TransitionAudioAsset.getInstance(mContext).getInfoAsync(getResources().getStringArray(R.array.transition_sound_assets)[sound],
                    getResources().getStringArray(R.array.transition_sound_md5s)[sound],
                    loading -> ((VideoEditActivity) mActivity).showProgress((Boolean) loading), clip -> {
                        ((AudioClipInfo) clip).position = start;
                        AudioClipManager.getInstance(mContext).addClip((AudioClipInfo) clip);
                    });
        }
    }

    public void setSeekProgress(float progress) {
        mDurationSeekBar.setProgress(progress);
    }

    /** The duration bar runs from 0 to 200: 0.2 s to 2 s. */
    public static final class DurationMapper {
        public float toDuration(float progress) {
            return 0.2f + progress * 0.009f;
        }
    }

    /** Moving the duration bar sets the transition's duration. */
    public static final class SeekBarCallback implements AdsorptionIndicatorSeekBar.Callback {
        public final VideoTransitionFragment fragment;

        public SeekBarCallback(VideoTransitionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onProgressChanged(AdsorptionIndicatorSeekBar bar, float progress) {
            fragment.mPresenter.setDuration(fragment.durationMapper.toDuration(progress));
        }
    }

    @Override
    public void onClick(View view) {
        MediaClipManager manager = MediaClipManager.getInstance(mContext);
        int boundary = manager.selectedIndex;
        if (boundary < 0 || boundary + 1 >= manager.size()) {
            return;
        }
        MediaClip clip = manager.clips.get(boundary);
        clip.transition = (Integer) view.getTag();
        PreviewRenderer renderer = ((VideoEditActivity) mActivity).mPreviewRenderer;
        renderer.playTransition(manager.clips, boundary);
        // The preview makes the transition with its first frame, posted before this.
        view.post(() -> downloadPack(renderer.transition));
        addSound(clip.transition, PreviewRenderer.clipStart(manager.clips, boundary + 1) - clip.transitionDuration / 2);
    }
}
