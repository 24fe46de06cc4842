package app.loader2;

import com.camerasideas.instashot.player.PlayerUpdateListener;

import app.actions.ActionDispatcher;

import android.util.SizeF;

import app.filter.model.CropInfo;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.video.PipCropFragment;

/**
 * The picture-in-picture crop screen's presenter: the picked ratio (0 keeps the clip's own; then
 * 1:1, 4:3 and 16:9), put on the clip when the crop is confirmed, and the clip's playback there.
 */
public class PipCropPresenter extends PipBasePresenter<PipCropFragment> {
    public static final float[] RATIOS = {0f, 1f, 4f / 3f, 16f / 9f};
    public int ratioIndex;

    public final PlayerUpdateListener updateListener = new ActionDispatcher(this, 0);

    public PipCropPresenter(PipCropFragment view) {
        super(view);
        player.addPlayerUpdateListener(updateListener);
    }

    /** Shows the player's state again once its frame or position changed. */
    public void refresh() {
        view.setPlayIcon(player.state == 3 ? com.camerasideas.instashot.R.drawable.icon_pause
                : com.camerasideas.instashot.R.drawable.icon_play);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.removePlayerUpdateListener(updateListener);
    }

    public void reset() {
        ratioIndex = 0;
    }

    /**
     * Crops the clip to the picked ratio: it shows the largest centred part of its picture with that
     * ratio, and its item keeps its width.
     */
    public void applyCrop() {
        if (pipClip != null && ratioIndex > 0) {
            VideoFileInfo info = pipClip.mediaInfo.videoFileInfo;
            float frame = info == null || info.height == 0 ? 1f : (float) info.width / info.height;
            CropInfo crop = new CropInfo();
            crop.cropRatio = RATIOS[ratioIndex];
            crop.minX = Math.max(0f, (1f - crop.cropRatio / frame) / 2f);
            crop.maxX = 1f - crop.minX;
            crop.minY = Math.max(0f, (1f - frame / crop.cropRatio) / 2f);
            crop.maxY = 1f - crop.minY;
            pipClip.mediaInfo.cropInfo = crop;
            SizeF size = pipClip.getSize();
            pipClip.setSize(new SizeF(size.getWidth(), size.getWidth() / RATIOS[ratioIndex]));
            ClipUtils.update(pipClip);
        }
    }

    /** Plays the clip from its start again. */
    public void replay() {
        player.seekTo(-1, pipClip == null ? 0 : pipClip.mediaInfo.timelineStart, true);
        player.start();
        view.setPlayIcon(player.state == 3 ? com.camerasideas.instashot.R.drawable.icon_pause
                : com.camerasideas.instashot.R.drawable.icon_play);
    }
}
