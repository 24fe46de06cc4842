/*
 * Dispatches one result value to one of five handlers, chosen by caseIndex, and casts target to
 * the type each branch needs. The handlers set compare mode on the image effect screen, close the
 * picture-in-picture trim screen, apply a chosen speed curve on the curve speed screen, run a task
 * presenter's pending action, or fill an item list view and its empty and selection states. The
 * type of the value passed in also depends on the branch.
 */
package app.ui.callbacks2;

import app.util.ResultConsumer;

import app.actions.DispatchRunnable;
import app.loader2.TaskPresenter;
import app.imagepresenter.ImageEffectPresenter;
import app.loader2.CurveSpeedPresenter;
import app.loader2.ItemListPresenter;
import app.speed.CurveSpeedItem;
import view.ItemListView;

import app.media.MediaClip;
import com.camerasideas.instashot.fragment.image.ImageEffectFragment;
import com.camerasideas.instashot.fragment.video.PipTrimFragment;
import com.camerasideas.instashot.fragment.video.VideoCurveSpeedFragment;
import com.camerasideas.instashot.player.SpeedCurveUtils;

import java.util.ArrayList;
import java.util.List;

public final class PipResultCallback implements ResultConsumer {
    public final int caseIndex;
    public final Object target;

    public PipResultCallback(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (caseIndex) {
            case 0:
                {
                    ImageEffectFragment fragment = (ImageEffectFragment) target;
                    Boolean compare = (Boolean) o;
                    ((ImageEffectPresenter) fragment.mPresenter).setCompareMode(compare);
                    return;
                }
            case 1:
                {
                    PipTrimFragment fragment = (PipTrimFragment) target;
                    fragment.removeFragment(PipTrimFragment.class);
                    return;
                }
            case 2:
                {
                    VideoCurveSpeedFragment fragment = (VideoCurveSpeedFragment) target;
                    CurveSpeedItem curve = (CurveSpeedItem) o;
                    ArrayList points = curve.points;
                    // A curve with a null or empty point list is ignored entirely, including the
                    // preset selection refresh below.
                    if (points != null && !points.isEmpty()) {
                        // The speeds are computed once here and later passed to the curve view
                        // together with the indicator's current time.
                        double[] speeds = SpeedCurveUtils.toSpeeds(curve.points);
                        // When the chosen curve already matches the current one, the clip, curve
                        // view and playback are left alone. The preset selection is still
                        // refreshed in both cases.
                        if (!fragment.currentCurve.matches(curve)) {
                            CurveSpeedPresenter presenter = (CurveSpeedPresenter) fragment.mPresenter;
                            MediaClip clip = presenter.mediaClip;
                            if (clip != null) {
                                presenter.updateClipSpeed(clip, false);
                            }
                            fragment.setCurvePoints(curve.points);
                            fragment.updateCurveView(speeds, fragment.mCurveView.getIndicatorTimeUs());
                            ((CurveSpeedPresenter) fragment.mPresenter).refreshPlayback();
                        }
                        fragment.updatePresetSelection();
                    }
                    return;
                }
            case 3:
                {
                    TaskPresenter.ResultCallback callback = (TaskPresenter.ResultCallback) target;
                    DispatchRunnable action = callback.presenter.pendingAction;
                    // With no pending action this branch does nothing. Otherwise the action runs
                    // synchronously on the calling thread.
                    if (action != null) {
                        action.run();
                    }
                    return;
                }
            default:
                {
                    ItemListPresenter presenter = (ItemListPresenter) target;
                    List list = (List) o;
                    ((ItemListView) presenter.view).setItems(list);
                    // The items are set first even when the list is empty, and the empty view is
                    // then shown on top. After that, the selection flag is set from whether the
                    // presenter's selection holds at least one item.
                    if (list.isEmpty()) {
                        ((ItemListView) presenter.view).showEmptyView();
                    }
                    ((ItemListView) presenter.view).setHasSelection(presenter.selection.items.size() > 0);
                    return;
                }
        }
    }
}
