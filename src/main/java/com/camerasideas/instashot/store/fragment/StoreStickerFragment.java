/*
 * Shows the sticker packs the store offers as tabs, tagging each tab with its pack id, and opens
 * either that pack's detail or the sticker manager over the full-screen container. Tabs come first
 * from the store's current result, then from its listener until onDestroyView swaps in a no-op.
 * The detail screen receives the selected tab's id under "Key.Store.Element.Id", the key
 * StoreStickerDetailFragment reads to pick its pack.
 */
package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.store.bean.StoreInfo;
import com.google.android.material.tabs.TabLayout;

import app.actions.DispatchRunnable;
import app.store.StoreItem;
import app.tasks.LocalMaterialStore;
import app.util.BundleBuilder;


/** The sticker store: the packs the store offers in tabs; the detail of the chosen pack, and the downloaded stickers. */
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
        LocalMaterialStore store = LocalMaterialStore.getInstance(mContext);
        // Filled before the listener is set, so the tabs appear even if the store never updates.
        showPacks(store.getResult());
        store.listener = this::showPacks;
        // The tab layout takes its tabs' positions as laid out before its first layout pass.
        mTabLayout.post(new DispatchRunnable(this, 15));
        view.findViewById(R.id.btn_pack_detail).setOnClickListener(v -> {
            // With no tab selected the position is −1, getTabAt returns null, and the detail opens
            // with a null id, so its presenter gets no element.
            TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
            show(StoreStickerDetailFragment.class, BundleBuilder.create()
                    .putString("Key.Store.Element.Id", tab == null ? null : (String) tab.getTag()).bundle);
        });
        view.findViewById(R.id.btn_sticker_manager).setOnClickListener(v -> show(StickerManagerFragment.class, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalMaterialStore.getInstance(mContext).listener = info -> {
        };
    }

    /** One tab for each pack that the store offers. */
    private void showPacks(StoreInfo info) {
        // Rebuilds from scratch on every update, so a pack the store dropped loses its tab, and
        // the first tab added becomes the selected one.
        mTabLayout.removeAllTabs();
        for (StoreItem pack : info.mStickers) {
            mTabLayout.addTab(mTabLayout.newTab().setText(pack.name).setTag(pack.id));
        }
    }

    /**
     * Adds the screen over this one, named by its class for its back stack entry;
     * commitAllowingStateLoss lets it commit after the state is saved.
     */
    private void show(Class<? extends Fragment> screen, Bundle args) {
        String name = screen.getName();
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(mContext, name, args), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
