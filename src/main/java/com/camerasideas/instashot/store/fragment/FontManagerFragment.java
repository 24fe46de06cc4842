package com.camerasideas.instashot.store.fragment;

import android.view.View;

import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The store's screen for managing downloaded fonts. */
public class FontManagerFragment extends CommonFragment {
    public View mDoneEditMaterialBtn;
    public View mEditMaterialBtn;
    public final FontAdapter fontAdapter = new FontAdapter();

    /** The list of downloaded fonts; in edit mode its fonts can be removed. */
    public static class FontAdapter {
        public boolean editMode;

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }
}
