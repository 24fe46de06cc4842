package com.camerasideas.instashot;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.camerasideas.track.seekbar.TimelineSeekBar;

/**
 * The video editor: the timeline seek bar and the tool buttons. Each button names, in its tag, the
 * screen it opens: top-bar screens fill the window, the others show above the timeline.
 */
public class VideoEditActivity extends AbstractEditActivity implements View.OnClickListener {
    public TimelineSeekBar mTimelineSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        mTimelineSeekBar = findViewById(R.id.timeline_seekbar);
        for (int bar : new int[]{R.id.video_top_bar, R.id.video_tool_bar}) {
            ViewGroup buttons = findViewById(bar);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                buttons.getChildAt(i).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        boolean fullScreen = ((View) view.getParent()).getId() == R.id.video_top_bar;
        showFragment((String) view.getTag(), null, fullScreen ? R.id.full_screen_fragment_container : R.id.bottom_layout);
    }

    /** Adds the screen of that class, tagged with its name, over the container and on the back stack. */
    public Fragment showFragment(String name, Bundle args, int containerId) {
        Fragment fragment = Fragment.instantiate(this, name, args);
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
        return fragment;
    }
}
