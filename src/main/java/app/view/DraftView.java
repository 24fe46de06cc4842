package app.view;

import java.util.List;

import editview.LoadingView;

/** The photo drafts screen as its presenter drives it. */
public interface DraftView extends LoadingView {
    void setDraftList(List drafts);

    void setTopDrafts(String summary);

    void setRecentDrafts(List drafts);

    void onDraftAdded();

    void showProgressBar(boolean show);

    void showDraftError(String message, int code, String path);

    void onDraftOpened();
}
