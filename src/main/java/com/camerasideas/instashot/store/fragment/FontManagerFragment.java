/*
 * Builds the font manager screen with edit, done and back buttons wired through click observables,
 * and handles back by leaving edit mode first. The edit flag lives in the nested adapter, which
 * interceptBackPressed reads and resets before it swaps the two buttons' visibility, so the
 * adapter's flag and the visible button have to change together.
 */
package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.actions.UiActionConsumer;
import app.dispatch3.ClickHandler;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.ViewUtils;
import app.ui.callbacks2.ViewActionCallback;

/** The store's screen for managing downloaded fonts. */
public class FontManagerFragment extends CommonFragment {
    public View mDoneEditMaterialBtn;
    public View mEditMaterialBtn;
    /**
     * Created with the fragment, so its edit flag starts false and back removes the screen until
     * edit mode is turned on.
     */
    public final FontAdapter fontAdapter = new FontAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_font_manager, container, false);
        mEditMaterialBtn = view.findViewById(R.id.btn_edit);
        mDoneEditMaterialBtn = view.findViewById(R.id.btn_done);
        new ViewClickObservable(mEditMaterialBtn).subscribe(new ClickHandler(this, 9));
        new ViewClickObservable(mDoneEditMaterialBtn).subscribe(new UiActionConsumer(this, 11));
        new ViewClickObservable(view.findViewById(R.id.btn_back)).subscribe(new ViewActionCallback(this, 10));
        return view;
    }

    /** Back leaves edit mode first, then the screen. */
    public void interceptBackPressed() {
        // Restores the buttons to the not-editing state, so the next back press reaches the else
        // branch and removes the screen.
        if (fontAdapter.editMode) {
            fontAdapter.setEditMode(false);
            ViewUtils.setVisible(mDoneEditMaterialBtn, false);
            ViewUtils.setVisible(mEditMaterialBtn, true);
        } else {
            // Removes this screen, found by its class, from the hosting activity.
            FragmentHelper.removeFragment(mActivity, FontManagerFragment.class);
        }
    }

    /** The list of downloaded fonts; in edit mode its fonts can be removed. */
    public static class FontAdapter {
        public boolean editMode;

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }
}
