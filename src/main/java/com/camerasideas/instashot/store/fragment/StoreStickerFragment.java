package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.google.android.material.tabs.TabLayout;

import app.actions.DispatchRunnable;


/** The sticker store: its packs in tabs; the detail of a pack, and the downloaded stickers. */
public class StoreStickerFragment extends CommonFragment {
    public TabLayout mTabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = view.findViewById(R.id.store_tab_layout);
        for (String pack : getResources().getStringArray(R.array.sticker_packs)) {
            mTabLayout.addTab(mTabLayout.newTab().setText(pack));
        }
        // The tab layout takes its tabs' positions as laid out before its first layout pass.
        mTabLayout.post(new DispatchRunnable(this, 15));
        view.findViewById(R.id.btn_pack_detail).setOnClickListener(v -> show(StoreStickerDetailFragment.class));
        view.findViewById(R.id.btn_sticker_manager).setOnClickListener(v -> show(StickerManagerFragment.class));
    }

    private void show(Class<? extends Fragment> screen) {
        String name = screen.getName();
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(mContext, name), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
