package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.render.TransitionRegistry;
import app.task.TaskDispatchRunnable;

/**
 * The video editor's transition panel: lists the transitions and puts the picked one on the
 * boundary after the selected clip, then plays that boundary in the preview.
 */
public class VideoTransitionFragment extends CommonFragment implements View.OnClickListener {
    public static int sState;
    public ViewGroup mTransitionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_transition, container, false);
        mTransitionList = view.findViewById(R.id.transition_list);
        String[] names = getResources().getStringArray(R.array.transition_names);
        for (int i = 0; i < TransitionRegistry.transitions.size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_tool_option, mTransitionList, false);
            item.setText(names[i]);
            item.setTag(i);
            item.setOnClickListener(this);
            mTransitionList.addView(item);
        }
        // Applying closes the panel once the click is handled.
        TextView apply = (TextView) inflater.inflate(R.layout.item_tool_option, mTransitionList, false);
        apply.setText(R.string.apply);
        apply.setOnClickListener(v -> v.post(new TaskDispatchRunnable(this, 10)));
        mTransitionList.addView(apply);
        return view;
    }

    @Override
    public void onClick(View view) {
        MediaClipManager manager = MediaClipManager.getInstance(mContext);
        int boundary = manager.selectedIndex;
        if (boundary < 0 || boundary + 1 >= manager.size()) {
            return;
        }
        manager.clips.get(boundary).transition = (Integer) view.getTag();
        ((VideoEditActivity) mActivity).mPreviewRenderer.playTransition(manager.clips, boundary);
    }
}
