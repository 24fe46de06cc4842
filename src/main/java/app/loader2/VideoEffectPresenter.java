package app.loader2;

import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.EffectManager;
import com.camerasideas.instashot.fragment.video.VideoEffectFragment;

import java.util.Collections;

import app.filter.model.EffectProperty;
import app.media.MediaClip;
import app.render.PreviewRenderer;
import app.ui.handlers.BlendConsumer;
import app.ui.handlers.ErrorIgnoringConsumer;
import data.EffectCore;
import texture.BooleanResultListener;
import texture.PresetListListener;
import texture.PresetRepository;

/** Presenter of the video effect screen: the effect being picked, and putting it on the selected clip. */
public class VideoEffectPresenter extends BaseVideoPresenter<VideoEffectFragment> {
    public static int sState;
    public final EffectManager groupProvider = EffectManager.getInstance();
    public final int groupType = EffectManager.TYPE_VIDEO;
    /** The effect being picked; refresh() puts a copy of it on the clip. */
    public final EffectCore model = new EffectCore();
    public int selectedTab;

    public VideoEffectPresenter(VideoEffectFragment view) {
        super(view);
        // Reads the library ahead, off the main thread.
        groupProvider.load(groupType, ErrorIgnoringConsumer.INSTANCE_2, BlendConsumer.INSTANCE_3);
        PresetRepository.instance.load(context, new PresetListListener());
    }

    /** The effect on the selected clip, or null. */
    public EffectCore currentEffect() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        return clip != null ? clip.effect : null;
    }

    public void clearEffect() {
        model.item = null;
    }

    public void selectIndex(int index) {
        model.item = groupProvider.getItems(groupType).get(index);
    }

    public boolean canApply() {
        return model.item != null && mediaClipManager.getSelectedClip() != null;
    }

    /**
     * Puts the picked effect on the selected clip, hands the clip to the player again and plays
     * the clip in the preview with it.
     */
    public void refresh() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        clip.effect = new EffectCore();
        model.apply(clip.effect);
        player.updateClipProperty(mediaClipManager.selectedIndex, clip.getClipProperty());
        // The images the effect draws are loaded ahead into the image cache.
        EffectProperty effect = new EffectProperty();
        effect.setClassName(clip.effect.item.className);
        PresetRepository.instance.preCache(context, Collections.singletonList(effect), new BooleanResultListener());
        long start = PreviewRenderer.clipStart(mediaClipManager.clips, mediaClipManager.selectedIndex);
        ((VideoEditActivity) view.getActivity()).mPreviewRenderer.play(mediaClipManager.clips, start, start + clip.getDuration() - 1);
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
    }
}
