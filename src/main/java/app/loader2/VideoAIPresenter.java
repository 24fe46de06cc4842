package app.loader2;

import app.ui.callbacks2.ActionConsumer;

import com.camerasideas.instashot.common.EffectManager;
import com.camerasideas.instashot.fragment.video.VideoAIEffectFragment;

import app.media.MediaClip;
import app.ui.handlers.BlendConsumer;
import app.ui.handlers.FontLoadConsumer;

/** Presenter of the AI effect screen: picks an AI effect and puts it on the selected clip. */
public class VideoAIPresenter extends BaseVideoPresenter<VideoAIEffectFragment> {
    public static int sState;
    public final EffectManager groupProvider = EffectManager.getInstance();
    public int selectedIndex = -1;
    public int selectedGroup;
    /** True while an AI effect is being worked out. */
    public boolean processing;

    public VideoAIPresenter(VideoAIEffectFragment view) {
        super(view);
        // Reads the library ahead, off the main thread.
        groupProvider.load(EffectManager.TYPE_AI, FontLoadConsumer.INSTANCE_1, BlendConsumer.INSTANCE_1);
    }

    public void selectGroup(int group) {
        selectedGroup = group;
    }

    /** Playback stays stopped while an AI effect is worked out. */
    public void updateProcessing(boolean processing) {
        if (processing) {
            player.pause();
        }
    }

    /** An AI effect is worked out on a still frame, so playback stops first. */
    public void prepareSelection() {
        player.pause();
    }

    public void resetSelection() {
        selectedIndex = -1;
        MediaClip clip = mediaClipManager.getSelectedClip();
        if (clip != null) {
            clip.aiEffect = null;
        }
    }

    public void selectItem(int position) {
        selectedIndex = position;
    }

    public void applySelection() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        if (clip != null && selectedIndex >= 0) {
            ActionConsumer processingState = new ActionConsumer(this, 2);
            processingState.accept(true);
            clip.aiEffect = groupProvider.getItems(EffectManager.TYPE_AI).get(selectedIndex);
            player.updateClipProperty(mediaClipManager.selectedIndex, clip.getClipProperty());
            redraw(clip);
            processingState.accept(false);
        }
    }

    /** Shows the picked effect as picked again, as after the screen's tiles changed. */
    public void refreshEffect() {
        if (selectedIndex >= 0) {
            selectIndex(selectedIndex);
        }
    }

    /** Marks the effect at index as the picked one on the screen. */
    public void selectIndex(int index) {
        selectedIndex = index;
        view.updateSelection(view.imageViews, view.imageViews.get(index));
        view.updateSelection(view.textViews, view.textViews.get(index));
    }
}
