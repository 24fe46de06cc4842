package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.google.android.material.tabs.TabLayout;

import app.dispatch.ActionRunnable;
import app.imagepresenter.ImageEffectPresenter;
import app.ui.callbacks.MvpFragment;

/** The photo effect screen: a tab for each effect group. */
public class ImageEffectFragment extends MvpFragment<ImageEffectFragment, ImageEffectPresenter>
        implements TabLayout.OnTabSelectedListener {
    public TabLayout mTabLayout;

    @Override
    protected ImageEffectPresenter onCreatePresenter(ImageEffectFragment view) {
        return new ImageEffectPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_effect, container, false);
        mTabLayout = view.findViewById(R.id.effect_tab_layout);
        for (String group : getResources().getStringArray(R.array.effect_groups)) {
            mTabLayout.addTab(mTabLayout.newTab().setText(group), false);
        }
        mTabLayout.post(new ActionRunnable(this, mPresenter.selectedTab, 1));
        mTabLayout.addOnTabSelectedListener(this);
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() != mPresenter.selectedTab) {
            mTabLayout.post(new ActionRunnable(this, tab.getPosition(), 1));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
