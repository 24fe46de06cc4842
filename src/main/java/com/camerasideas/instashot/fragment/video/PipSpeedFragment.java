package com.camerasideas.instashot.fragment.video;

import com.camerasideas.instashot.widget.CurveSpeedView;
import com.google.android.material.tabs.TabLayout;

import app.actions.DispatchRunnable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.loader2.PipSpeedPresenter;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.ViewActionCallback;

/** The picture-in-picture speed screen: a speed button for each speed, and apply, which takes one tap only. */
public class PipSpeedFragment extends MvpFragment<Object, PipSpeedPresenter> {
    /** Set once the speed is applied, so a second tap does nothing. */
    public boolean applied;
    /** Normal speed or a speed curve. */
    public TabLayout mTabLayout;
    public CurveSpeedView mCurveSpeedView;

    @Override
    protected PipSpeedPresenter onCreatePresenter(Object view) {
        return new PipSpeedPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed, container, false);
        view.findViewById(R.id.btn_speed_half).setOnClickListener(v -> mPresenter.speed = 0.5f);
        view.findViewById(R.id.btn_speed_double).setOnClickListener(v -> mPresenter.speed = 2f);
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).subscribe(new ViewActionCallback(this, 6));
        mCurveSpeedView = view.findViewById(R.id.curve_speed_view);
        mTabLayout = view.findViewById(R.id.speed_tab_layout);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.speed_normal));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.speed_curve));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurveSpeedView.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The indicator goes under the selected tab once the tabs are laid out.
        mTabLayout.post(new DispatchRunnable(this, 9));
        return view;
    }

    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }
}
