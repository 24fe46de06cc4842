package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.ArrayList;
import java.util.List;

import app.loader.UiActionRunnable;
import app.ui.UriUtils;

/**
 * The picture-in-picture tools: a bar of the PiP screens, each opened by its tool. The bar slides in
 * once its tools have faded in; until then they take no taps.
 */
public class VideoPiplineFragment extends CommonFragment {
    public static int sLayoutMode;
    public int mContentWidth;
    public View mToolBarLayout;
    public final List<View> mToolViews = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setBackgroundResource(R.color.screen_background);
        String[] names = getResources().getStringArray(R.array.pip_tool_names);
        String[] screens = getResources().getStringArray(R.array.pip_tool_screens);
        for (int i = 0; i < screens.length; i++) {
            Button tool = new Button(inflater.getContext());
            tool.setText(names[i]);
            tool.setTag(screens[i]);
            tool.setEnabled(false);
            tool.setOnClickListener(v -> ((VideoEditActivity) mActivity).showFragment((String) v.getTag(), null, R.id.bottom_layout));
            bar.addView(tool);
            mToolViews.add(tool);
        }
        mToolBarLayout = bar;
        return bar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentWidth = UriUtils.getScreenWidth(mContext);
        view.post(new UiActionRunnable(this, 10));
    }
}
