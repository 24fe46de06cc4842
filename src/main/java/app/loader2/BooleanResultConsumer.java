/*
 * Turns a Boolean grant result into view updates. When granted, the presenter's availability
 * checker decides availability for the presenter's context. When denied, a hint may be shown and
 * availability is false. Both branches then publish availability, clear busy state and call
 * updateState.
 */
package app.loader2;

import access.AvailabilityChecker;

import app.util.ResultConsumer;

import view.ClipEditView;
import view.VideoEditView;

/**
 * Handles a Boolean result for a {@link VideoEditPresenter} (kind 0) or a
 * {@link ClipEditPresenter} (any other kind).
 */
public final class BooleanResultConsumer implements ResultConsumer {

    public final EditPresenter target;
    public final boolean flag;
    public final int kind;

    public BooleanResultConsumer(EditPresenter target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            // value is unboxed to a boolean parameter, so a null result throws
            // NullPointerException.
            handleStorageOrCameraPermission((VideoEditPresenter) target, flag, (Boolean) value);
            return;
        }
        handleExternalStoragePermission((ClipEditPresenter) target, flag, (Boolean) value);
    }

    /**
     * shouldShowRationale matters only on denial: granted false with the flag true shows the hint
     * and reports false, and granted true ignores the flag entirely.
     */
    private static void handleStorageOrCameraPermission(VideoEditPresenter presenter, boolean shouldShowRationale, boolean granted) {
        boolean canStore;
        if (granted) {
            canStore = ((AvailabilityChecker) presenter.availabilityChecker).isAvailable(presenter.context);
        } else {
            if (shouldShowRationale) {
                ((VideoEditView) presenter.view).showDeniedHint();
            }
            canStore = false;
        }

        // pending and busy are cleared on the presenter before the view and updateState see the
        // new state.
        presenter.pending = false;
        presenter.setBusy(false);
        ((VideoEditView) presenter.view).setAvailable(canStore);
        presenter.updateState();
    }

    private static void handleExternalStoragePermission(ClipEditPresenter presenter, boolean shouldShowRationale, boolean granted) {
        int index = ClipEditPresenter.DEFAULT_INDEX;
        boolean canStore;
        if (granted) {
            canStore = ((AvailabilityChecker) presenter.availabilityChecker).isAvailable(presenter.context);
        } else {
            if (shouldShowRationale) {
                ((ClipEditView) presenter.view).showDeniedHint();
            }
            canStore = false;
        }

        ((ClipEditView) presenter.view).setAvailable(canStore);
        ((ClipEditView) presenter.view).setBusy(false);
        presenter.updateState();
    }

}
