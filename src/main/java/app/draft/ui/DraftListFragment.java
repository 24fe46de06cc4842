/*
 * Builds the draft list screen shared by the video and photo draft pages. It binds two lists, all
 * drafts and recent drafts, plus one edit menu whose copy, rename and delete buttons hand work to
 * the presenter. Opening a row's menu stores that draft's index within all drafts as the menu
 * layout's tag, and the buttons read that index back. Each button passes the presenter a copy of
 * the all-drafts data together with that index. Subclasses choose how a tapped draft is opened,
 * and may replace the row layout.
 */
package app.draft.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;

import java.util.ArrayList;

import app.draft.model.DraftInfo;
import app.draft.BaseDraftPresenter;
import app.draft.MessageViewBinder;
import app.ui.callbacks.MvpFragment;

/**
 * The layout shared by the video and photo draft screens: the three most recent drafts, then all
 * of them, and a menu per draft to copy, rename or delete it.
 */
public abstract class DraftListFragment<V, P extends BaseDraftPresenter<V>> extends MvpFragment<V, P> {
    public View mDraftEditLayout;
    public ProgressBar mProgressBar;
    public TextView mSummaryText;
    /**
     * Both adapters show the same row layout: draftAdapter holds all drafts and templateAdapter
     * holds the recent ones.
     */
    public DraftItemBinder draftAdapter;
    public DraftItemBinder templateAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draft_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDraftEditLayout = view.findViewById(R.id.draft_edit_layout);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mSummaryText = view.findViewById(R.id.draft_summary);
        draftAdapter = bindList(view.findViewById(R.id.all_draft_list));
        templateAdapter = bindList(view.findViewById(R.id.recent_draft_list));
        view.findViewById(R.id.btn_copy_draft).setOnClickListener(v -> {
            // The presenter receives copies of both lists, so the adapters keep their own data
            // until the presenter updates the view.
            mPresenter.copyDraft(new ArrayList(draftAdapter.getData()), new ArrayList(templateAdapter.getData()), editPosition());
            hideEditLayout();
        });
        view.findViewById(R.id.btn_rename_draft).setOnClickListener(v -> {
            // The index and the list copy are captured before the dialog opens. The name the user
            // confirms later is applied to the same draft even though the menu is hidden straight
            // away.
            int position = editPosition();
            ArrayList drafts = new ArrayList(draftAdapter.getData());
            DraftItemBinder.askName(mActivity, DraftItemBinder.getName(mContext, (DraftInfo) drafts.get(position)),
                    name -> mPresenter.renameDraft(drafts, position, name));
            hideEditLayout();
        });
        view.findViewById(R.id.btn_delete_draft).setOnClickListener(v -> {
            int position = editPosition();
            ArrayList drafts = new ArrayList(draftAdapter.getData());
            // The menu closes first. The delete happens only when the notice's action button is
            // confirmed, after the dialog is dismissed.
            hideEditLayout();
            View notice = LayoutInflater.from(mActivity).inflate(R.layout.layout_notice_dialog, null);
            AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(notice).create();
            new MessageViewBinder(() -> {
                dialog.dismiss();
                mPresenter.deleteDraft(drafts, position);
            }, R.string.draft_delete_confirm).accept(notice);
            dialog.show();
        });
        // The lists are filled once all views and listeners are set up, since loading ends by
        // pushing the drafts to the view.
        mPresenter.loadDrafts();
    }

    private DraftItemBinder bindList(RecyclerView list) {
        DraftItemBinder adapter = new DraftItemBinder(list, itemLayout());
        // Tapping a row opens that row's draft, whichever of the two lists it is in.
        adapter.setOnItemClickListener((a, v, position) -> openDraft(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, v, position) ->
                showDraftMenu(v, draftAdapter.getData().indexOf(adapter.getItem(position))));
        return adapter;
    }

    /** The layout of a draft's row. */
    protected int itemLayout() {
        return R.layout.item_draft;
    }

    /** Opens the menu of the draft at that position of all drafts. */
    public void showDraftMenu(View view, int position) {
        // The tag is the only place the chosen draft is kept between opening the menu and pressing
        // one of its buttons.
        mDraftEditLayout.setTag(position);
        mDraftEditLayout.setVisibility(View.VISIBLE);
    }

    private int editPosition() {
        return (Integer) mDraftEditLayout.getTag();
    }

    protected abstract void openDraft(DraftInfo draft);

    public void hideEditLayout() {
        mDraftEditLayout.setVisibility(View.GONE);
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Why a draft can't be opened. */
    public void showDraftError(String message, int code, String path) {
        // Only the message is shown, with a single OK button.
        new AlertDialog.Builder(mActivity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Hides the progress and starts the editor the draft was opened into, on the picture when it has one. */
    protected void startEditor(Class<?> editor, android.net.Uri picture) {
        showProgressBar(false);
        // The picture is passed as the intent's data, so a null picture starts the editor with no
        // data.
        mActivity.startActivity(new Intent(mActivity, editor).setData(picture));
    }
}
