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

import java.util.List;

import app.filter.model.EffectProperty;
import app.media.MediaClip;
import app.render.PreviewRenderer;

/**
 * The video editor's Effects tab: lists the effects and lays the picked one over the selected
 * clip's time on the timeline, then plays that time in the preview.
 */
public class VideoEffectFragment extends CommonFragment implements View.OnClickListener {
    /** The clip an editor tool works on, by index; the first one when the arguments give none. */
    public static final String KEY_CLIP_INDEX = "Key.Selected.Clip.Index";
    public ViewGroup mEffectList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_effect, container, false);
        mEffectList = view.findViewById(R.id.effect_list);
        for (String name : getResources().getStringArray(R.array.effect_class_names)) {
            TextView item = (TextView) inflater.inflate(R.layout.item_transition, mEffectList, false);
            item.setText(name);
            item.setOnClickListener(this);
            mEffectList.addView(item);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        List<MediaClip> clips = MediaClipManager.getInstance(mContext).clips;
        int index = getArguments() != null ? getArguments().getInt(KEY_CLIP_INDEX) : 0;
        if (index >= clips.size()) {
            return;
        }
        long start = PreviewRenderer.clipStart(clips, index);
        long end = start + clips.get(index).getDuration();
        // A video effect: its times are the timeline's, given in seconds as start and end.
        EffectProperty effect = new EffectProperty();
        effect.setClassName(((TextView) view).getText().toString());
        effect.setPhoto(false);
        effect.setScale(start / 1_000_000f);
        effect.setSpeed(end / 1_000_000f);
        clips.get(index).effectProperty = effect;
        ((VideoEditActivity) mActivity).mPreviewRenderer.play(clips, start, end);
    }
}
