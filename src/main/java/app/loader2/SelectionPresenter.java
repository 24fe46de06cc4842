package app.loader2;

import com.camerasideas.instashot.common.SelectionInfo;

import data.SelectionResult;

/** The media selection screen's presenter. */
public class SelectionPresenter {
    public static int sMarker;

    /** Keeps what checking the picked item found with it. */
    public void applySelection(SelectionInfo info, SelectionResult result) {
        info.result = result;
    }
}
