package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.concurrent.TimeUnit;

import app.disklru.ConsumerTask;
import app.disklru.DispatchConsumer;
import app.rx.android.ViewClickObservable;
import app.ui.ViewUtils;

/** The store's screen for managing downloaded stickers: edit shows their remove marks, done hides them. */
public class StickerManagerFragment extends CommonFragment {
    public View mDoneEditMaterialBtn;
    public View mEditMaterialBtn;
    public final StickerAdapter adapter = new StickerAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_font_manager, container, false);
        mEditMaterialBtn = view.findViewById(R.id.btn_edit);
        mDoneEditMaterialBtn = view.findViewById(R.id.btn_done);
        ViewUtils.setVisible(mDoneEditMaterialBtn, false);
        new ViewClickObservable(mEditMaterialBtn).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new ConsumerTask(this, 8));
        new ViewClickObservable(mDoneEditMaterialBtn).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new DispatchConsumer(this, 14));
        return view;
    }

    /** The list of downloaded stickers; in edit mode its stickers can be removed. */
    public static class StickerAdapter {
        public boolean editMode;

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }
}
