/*
 * Routes a single result callback to one of five presenter or fragment actions, chosen by the kind
 * code given at construction, with target being the object that branch casts and acts on. Kinds 0
 * to 3 expect a Boolean result and the remaining kind expects a PlayRange. Each branch reads the
 * presenter's view or state, changes it, and triggers the follow-up work itself: a render request,
 * a ready task, a view update or a player refresh. A target of the wrong type for its kind fails
 * with a ClassCastException on the first line of that branch.
 */
package app.ui.callbacks2;

import app.ui.callbacks.MvpFragment;

import app.presenter.BasePresenter;


import app.view.video.IClipEditView;
import app.view.video.IVideoAiEffectView;
import app.view.video.IVideoToolView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.image.PipFilterFragment;
import com.camerasideas.instashot.player.NoiseReduceInfo;

import app.loader.PipItem;

import app.filter.model.FilterProperty;


import app.draft.DraftManager;

import app.presenter.BaseImagePresenter;
import app.presenter.PipBasePresenter;
import app.presenter.PipFilterPresenter;

import app.view.image.IPipFilterView;

import app.loader2.BaseVideoPresenter;
import app.loader2.NoiseReducePresenter;
import app.loader2.PlayRange;
import app.loader2.VideoAIPresenter;
import app.loader2.PlayerController;
import app.loader2.VideoToolPresenter;

import app.history.OperationRecorder;
import app.history.types.OperationTypes;
import app.media.MediaClip;
import app.task.ActionTask;
import app.text.StringUtils;
import app.ui.ToastUtils;
import app.ui.UriUtils;
import app.util.ResultConsumer;

public final class ActionConsumer implements ResultConsumer {
    /**
     * Selects the branch in accept: 0 toggles the filter comparison, 1 runs the ready task, 2 sets
     * AI processing, 3 sets tool loading, and any other value toggles noise reduction.
     */
    public final int kind;
    public final Object target;

    public ActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0: {
                PipFilterFragment fragment = (PipFilterFragment) this.target;
                Boolean value = (Boolean) o;
                PipFilterPresenter presenter = (PipFilterPresenter) ((MvpFragment) fragment).mPresenter;
                boolean show = value;
                // The state must actually change, so a repeated true cannot overwrite the saved
                // property with the empty placeholder and lose the real filter; nothing happens
                // unless the filter fragment is showing.
                if (presenter.showingOriginal != show
                        && ((IPipFilterView) ((BasePresenter) presenter).view).isShowFragment(PipFilterFragment.class)) {
                    presenter.showingOriginal = show;
                    PipItem item = ((PipBasePresenter) presenter).pipItem;
                    if (item != null) {
                        if (show) {
                            // Swap in an empty filter while the original is shown
                            presenter.savedFilterProperty = item.filterProperty;
                            item.filterProperty = new FilterProperty();
                        } else {
                            // Restores the property saved when the original was shown, so show and
                            // hide must alternate, which the inequality check above enforces.
                            item.filterProperty = presenter.savedFilterProperty;
                        }
                        ((BaseImagePresenter) presenter).renderer.requestRender();
                    }
                }
                return;
            }
            case 1: {
                DraftManager.Listener listener = (DraftManager.Listener) this.target;
                Boolean value = (Boolean) o;
                // The Boolean result is ignored; this branch only runs the manager's ready task,
                // if one is set.
                ActionTask task = listener.manager.onReady;
                if (task != null) {
                    task.run();
                }
                return;
            }
            case 2: {
                VideoAIPresenter presenter = (VideoAIPresenter) this.target;
                Boolean processing = (Boolean) o;
                // The flag is stored before the view is updated, and the controls are disabled for
                // as long as processing is true.
                presenter.processing = processing;
                presenter.updateProcessing(processing);
                ((IVideoAiEffectView) ((BasePresenter) presenter).view).setControlsEnabled(!processing);
                return;
            }
            case 3: {
                VideoToolPresenter presenter = (VideoToolPresenter) this.target;
                Boolean loading = (Boolean) o;
                ((IVideoToolView) ((BasePresenter) presenter).view).setLoading(loading);
                ((IVideoToolView) ((BasePresenter) presenter).view).setBusy(loading);
                return;
            }
            default: {
                NoiseReducePresenter presenter = (NoiseReducePresenter) this.target;
                PlayRange range = (PlayRange) o;
                ((IClipEditView) ((BasePresenter) presenter).view).setSelection(range.index);
                // Highlights the clip at the range's index first, then toggles noise reduction on
                // whichever clip the manager reports as selected; nothing more happens if none is
                // selected.
                MediaClip clip = ((BaseVideoPresenter) presenter).mediaClipManager.getSelectedClip();
                if (clip != null) {
                    MediaClipManager clipManager = ((BaseVideoPresenter) presenter).mediaClipManager;
                    boolean open = clip.noiseReduceInfo.isOpen();
                    NoiseReduceInfo info;
                    // Toggles the setting: an open clip gets the closed settings, a closed one
                    // gets the defaults, and the result is copied into the clip's existing info
                    // object.
                    if (open) {
                        info = NoiseReduceInfo.close();
                    } else {
                        info = NoiseReduceInfo.defaultInfo();
                    }
                    if (info != null) {
                        clip.noiseReduceInfo.copy(info);
                    }
                    clipManager.changeNotifier.notifyChanged(clip);
                    String message = ((BasePresenter) presenter).context.getString(R.string.noise_reduction);
                    // When turning noise reduction off, the message becomes the "off" prefix
                    // followed by the base text; a space goes between them except in languages
                    // written without spaces.
                    if (open) {
                        String prefix = ((BasePresenter) presenter).context.getString(R.string.noise_reduction_off);
                        message = StringUtils.concat(!UriUtils.isNoSpaceLanguage(((BasePresenter) presenter).context)
                                ? StringUtils.concat(prefix, " ") : prefix, message);
                    }
                    ToastUtils.show(((BasePresenter) presenter).context, message);
                    ((BaseVideoPresenter) presenter).player.updateClip(clip);
                    PlayerController player = ((BaseVideoPresenter) presenter).player;
                    // Re-seeks to the current position after updating the clip, so the player
                    // takes up the new setting where it already is.
                    player.seekTo(-1, player.currentPosition, true);
                    // Records the change for history before the views are refreshed.
                    OperationRecorder.getInstance(((BasePresenter) presenter).context).record(OperationTypes.NOISE_REDUCE);
                    presenter.refreshViews();
                }
                return;
            }
        }
    }
}
