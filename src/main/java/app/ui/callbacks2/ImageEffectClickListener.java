/*
 * Handles a click on an effect group tab by scrolling the flat effect list to that group's first
 * effect. It asks the presenter's effect loader for the group at the tab position, matches the
 * group's first item by equality against the adapter data, scrolls there, selects the tab, and
 * finally tells the presenter which tab is chosen.
 */
package app.ui.callbacks2;

import app.ui.callbacks.MvpFragment;

import android.view.View;

import com.camerasideas.instashot.fragment.image.ImageEffectFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.imagepresenter.ImageEffectPresenter;

import model.EffectGroup;
import model.EffectItem;

public final class ImageEffectClickListener implements android.view.View.OnClickListener {
    public final ImageEffectFragment.GroupTabHolder group;
    public final int position;

    public ImageEffectClickListener(ImageEffectFragment.GroupTabHolder g, int position) {
        this.group = g;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageEffectFragment.GroupTabHolder group = this.group;
        int position = this.position;
        ImageEffectFragment fragment = group.fragment;
        ImageEffectPresenter presenter = (ImageEffectPresenter) ((MvpFragment) fragment).mPresenter;
        List data = ((BaseQuickAdapter) fragment.mEffectAdapter).getData();
        // A null group or a null item list leaves the index at 0, so the list scrolls to the top.
        EffectGroup effectGroup = presenter.effectLoader.getGroup(position, presenter.groupType);
        // Find the adapter index of the first effect in the clicked group
        int index = 0;
        if (effectGroup != null) {
            ArrayList effects = effectGroup.items;
            if (effects != null) {
                // Assumes the group has at least one item; an empty list makes this get throw.
                EffectItem first = (EffectItem) effects.get(0);
                for (int i = 0; i < data.size(); i++) {
                    if (first.equals(data.get(i))) {
                        index = i;
                        break;
                    }
                }
            }
        }
        // The scroll happens before the tab and the presenter are updated, and it uses index 0
        // when the first effect is not found in the adapter.
        ImageEffectFragment.scrollToEffect(fragment, index, 0);
        TabLayout.Tab tab = ((TabLayout) group.fragment.mTabLayout).getTabAt(position);
        if (tab != null) {
            tab.select();
        }
        ((ImageEffectPresenter) ((MvpFragment) group.fragment).mPresenter).selectTab(position);
    }
}
