/*
 * Shows the downloaded stickers, with edit, done and back buttons whose clicks are throttled
 * before they reach their handlers. The edit flag lives on the fragment and the inner adapter
 * writes it, so interceptBackPressed sees whatever the adapter last set. In edit mode back goes to
 * the done button's own handler instead of closing the screen.
 */
package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.concurrent.TimeUnit;

import app.actions.UiUpdateConsumer;
import app.disklru.ConsumerTask;
import app.disklru.DispatchConsumer;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;

/** The downloaded stickers, to remove; back leaves edit mode first, then the screen. */
public class StickerManagerFragment extends CommonFragment {
    /**
     * Written only through StickerAdapter.setEditMode, and false until then.
     */
    public boolean mEditMode;
    public View mEditMaterialBtn;
    public View mDoneEditMaterialBtn;
    public final StickerAdapter adapter = new StickerAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditMaterialBtn = view.findViewById(R.id.btn_edit);
        mDoneEditMaterialBtn = view.findViewById(R.id.btn_done);
        // throttleFirst passes the first click and drops the rest for the window, so a double tap
        // within 300 ms on edit or done runs once; back uses a full second.
        new ViewClickObservable(mEditMaterialBtn).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new ConsumerTask(this, 8));
        new ViewClickObservable(mDoneEditMaterialBtn).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new DispatchConsumer(this, 14));
        new ViewClickObservable(view.findViewById(R.id.btn_back)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiUpdateConsumer(this, 11));
    }

    public void interceptBackPressed() {
        if (mEditMode) {
            // A fresh handler with the done button's code is handed the done button itself, so
            // back in edit mode acts as a tap on done, without the 300 ms throttle.
            new DispatchConsumer(this, 14).accept(mDoneEditMaterialBtn);
        } else {
            FragmentHelper.removeFragment(mActivity, StickerManagerFragment.class);
        }
    }

    /** The list of downloaded stickers; in edit mode (done shows instead of edit) its stickers can be removed. */
    public class StickerAdapter {
        /**
         * Writes the enclosing fragment's flag; being an inner class lets the adapter and the
         * fragment share one edit state.
         */
        public void setEditMode(boolean editMode) {
            mEditMode = editMode;
        }
    }
}
