/*
 * Routes one result value to one of four handlers, chosen by caseIndex, and casts target to the
 * matching fragment or presenter. Case 0 applies the filter at an adapter index on the image
 * picture-in-picture filter screen. Cases 1 and 2 switch a compare-with-original preview on the
 * video picture-in-picture and video filter screens by swapping the clip's filter property. Any
 * other index replaces a curve speed presenter's preset list and shows it. The caller must pair
 * each case index with its target type, or the cast fails at run time.
 */
package app.ui.callbacks2;

import app.util.ResultConsumer;

import app.filter.model.FilterProperty;
import app.loader2.CurveSpeedPresenter;
import app.loader2.VideoFilterPresenter;
import app.loader2.PipFilterPresenter;
import app.media.MediaClip;
import model.FilterItem;
import app.view.CurveSpeedView;
import app.view.PipFilterView;
import app.view.VideoFilterView;

import com.camerasideas.instashot.fragment.image.PipFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class FilterStateCallback implements ResultConsumer {
    /**
     * Picks the branch in accept. Cases 0 to 2 are explicit, and every other value falls through
     * to the curve speed preset branch.
     */
    public final int caseIndex;
    public final Object target;

    public FilterStateCallback(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (caseIndex) {
            case 0:
                {
                    PipFilterFragment fragment = (PipFilterFragment) target;
                    Integer index = (Integer) o;
                    // The Integer is used as a position in the adapter's data, so it has to lie
                    // inside that list's bounds.
                    fragment.applyFilter((FilterItem) ((BaseQuickAdapter) fragment.mFilterAdapter).getData().get(index));
                    return;
                }
            case 1:
                {
                    com.camerasideas.instashot.fragment.video.PipFilterFragment fragment = (com.camerasideas.instashot.fragment.video.PipFilterFragment) target;
                    PipFilterPresenter presenter = (PipFilterPresenter) fragment.mPresenter;
                    boolean showOriginal = (Boolean) o;
                    // Acts only when the requested state differs from the stored one and the
                    // screen is showing. Without the first test, two presses of "show original" in
                    // a row would save the empty filter over the real one and lose it.
                    if (presenter.showingOriginal != showOriginal && ((PipFilterView) presenter.view)
                            .isShowFragment(com.camerasideas.instashot.fragment.video.PipFilterFragment.class)) {
                        // The flag is updated even when no clip is set, so the next toggle is
                        // judged against this new state.
                        presenter.showingOriginal = showOriginal;
                        MediaClip clip = presenter.pipClip;
                        if (clip != null) {
                            // While comparing, swap in an empty filter and keep the real one aside
                            if (showOriginal) {
                                presenter.savedFilterProperty = clip.filterProperty;
                                clip.filterProperty = new FilterProperty();
                            } else {
                                clip.filterProperty = presenter.savedFilterProperty;
                            }
                            presenter.updatePreview();
                        }
                    }
                    return;
                }
            case 2:
                {
                    VideoFilterFragment fragment = (VideoFilterFragment) target;
                    VideoFilterPresenter presenter = (VideoFilterPresenter) fragment.mPresenter;
                    boolean showOriginal = (Boolean) o;
                    if (presenter.showingOriginal != showOriginal && ((VideoFilterView) presenter.view).isShowFragment(VideoFilterFragment.class)) {
                        presenter.showingOriginal = showOriginal;
                        MediaClip clip = presenter.mediaClip;
                        if (clip != null) {
                            // While comparing, swap in an empty filter and keep the real one aside
                            if (showOriginal) {
                                presenter.savedFilterProperty = clip.filterProperty;
                                clip.filterProperty = new FilterProperty();
                            } else {
                                clip.filterProperty = presenter.savedFilterProperty;
                            }
                            // Unlike the picture-in-picture branch, this branch also turns the
                            // player's filter rendering off while the original is shown and back
                            // on when it is hidden.
                            presenter.player.setFilterEnabled(!showOriginal);
                            presenter.updatePreview();
                        }
                    }
                    return;
                }
            default:
                {
                    CurveSpeedPresenter presenter = (CurveSpeedPresenter) target;
                    List list = (List) o;
                    // Clearing before adding replaces the presets rather than appending to them.
                    // The same list object is then handed to the view.
                    presenter.presetItems.clear();
                    presenter.presetItems.addAll(list);
                    ((CurveSpeedView) presenter.view).showPresets(presenter.presetItems);
                    return;
                }
        }
    }
}
