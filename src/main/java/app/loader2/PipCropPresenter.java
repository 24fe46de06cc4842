package app.loader2;

import com.camerasideas.instashot.player.PlayerUpdateListener;

import app.actions.ActionDispatcher;

import android.util.SizeF;

import app.filter.model.CropInfo;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.video.PipCropFragment;

/**
 * The picture-in-picture crop screen's presenter: the picked ratio (0 keeps the crop held; then
 * 1:1, 4:3 and 16:9), put on the clip when the crop is confirmed, and the clip's playback there.
 */
public class PipCropPresenter extends PipBasePresenter<PipCropFragment> {
    public static final float[] RATIOS = {0f, 1f, 4f / 3f, 16f / 9f};
    public int ratioIndex;
    /** The crop the screen holds: the clip's own when it opens. */
    public CropInfo cropInfo;

    public final PlayerUpdateListener updateListener = new ActionDispatcher(this, 0);

    public PipCropPresenter(PipCropFragment view) {
        super(view);
        player.addPlayerUpdateListener(updateListener);
        cropInfo = pipClip == null ? new CropInfo() : pipClip.mediaInfo.cropInfo.clone();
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

    /** Drops the crop: the whole picture, in no fixed ratio. */
    public void reset() {
        ratioIndex = 0;
        cropInfo = new CropInfo();
    }

    /**
     * Gives the clip the screen's crop. A picked ratio crops to the largest centred part of the
     * picture with that ratio, and the clip's item keeps its width.
     */
    public void applyCrop() {
        if (pipClip == null) {
            return;
        }
        if (ratioIndex > 0) {
            VideoFileInfo info = pipClip.mediaInfo.videoFileInfo;
            float frame = info == null || info.height == 0 ? 1f : (float) info.width / info.height;
            cropInfo = new CropInfo();
            cropInfo.cropRatio = RATIOS[ratioIndex];
            cropInfo.minX = Math.max(0f, (1f - cropInfo.cropRatio / frame) / 2f);
            cropInfo.maxX = 1f - cropInfo.minX;
            cropInfo.minY = Math.max(0f, (1f - frame / cropInfo.cropRatio) / 2f);
            cropInfo.maxY = 1f - cropInfo.minY;
            SizeF size = pipClip.getSize();
            pipClip.setSize(new SizeF(size.getWidth(), size.getWidth() / RATIOS[ratioIndex]));
        }
        pipClip.mediaInfo.cropInfo = cropInfo;
        ClipUtils.update(pipClip);
    }

    /** Plays the clip from its start again. */
    public void replay() {
        player.seekTo(-1, pipClip == null ? 0 : pipClip.mediaInfo.timelineStart, true);
        player.start();
        view.setPlayIcon(player.state == 3 ? com.camerasideas.instashot.R.drawable.icon_pause
                : com.camerasideas.instashot.R.drawable.icon_play);
    }
}
