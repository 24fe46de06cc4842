package app.presenter.edit;

import com.camerasideas.instashot.fragment.image.PipCropFragment;
import com.camerasideas.instashot.player.PlayerUpdateListener;

import app.actions.ActionDispatcher;
import app.loader2.PlayerController;
import app.presenter.BasePresenter;

/** Crops the picture-in-picture clip to a ratio, following the player's frame. */
public class PipCropPresenter extends BasePresenter<PipCropFragment> {
    public final PlayerController player = PlayerController.getInstance();
    public final PlayerUpdateListener updateListener = new ActionDispatcher(this, 0);
    /** The picked ratio: 0 is free, then 1:1, 4:3 and 16:9. */
    public int ratioIndex;

    public PipCropPresenter(PipCropFragment view) {
        super(view);
        player.addPlayerUpdateListener(updateListener);
    }

    public void resetCrop() {
        ratioIndex = 0;
        refresh();
    }

    /** Shows the crop over the player's current frame. */
    public void refresh() {
        view.showFrame(player.currentPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.removePlayerUpdateListener(updateListener);
    }
}
