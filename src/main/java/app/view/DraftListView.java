package app.view;

import java.util.List;

import editview.LoadingView;

/** The video drafts screen as its presenter drives it. */
public interface DraftListView extends LoadingView {
    void showDrafts(List drafts);

    void showSummary(String summary);

    void showRecentDrafts(List drafts);

    void onDraftsUpdated();

    void showProgressBar(boolean show);

    void showOpenError(String message, int code, String path);

    void onWorkspaceOpened();
}
