package app.media;

import android.graphics.PointF;

import app.render.PreviewRenderer;
import app.timeline.TimeRange;
import clipmodel.Keyframe;
import clipmodel.KeyframeManager;

import java.util.ArrayList;
import java.util.List;

import com.camerasideas.instashot.player.NoiseReduceInfo;

import com.camerasideas.instashot.player.VideoClipProperty;
import com.camerasideas.instashot.player.VoiceChangeInfo;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.filter.model.CropInfo;
import app.filter.model.FilterProperty;
import app.filter.model.MaskProperty;
import data.EffectCore;
import media.BaseClip;
import model.EffectItem;

/** A video clip on the timeline: the part startTime..endTime of its source, played at speed, from timelineStart on. */
public class MediaClip extends BaseClip {
    public VideoFileInfo videoFileInfo;
    public long timelineStart;
    /** How far the source is turned, in degrees. */
    public int rotation;
    public float speed = 1f;
    /** Whether the clip plays again from its start once it has ended. */
    public boolean looping;
    /** As a picture-in-picture clip: its volume, mask shape and border width. */
    public float volume = 1f;
    public int maskType;
    public int borderWidth;
    /** Its blend mode (its place in the blend list) and the durations its animation's bars set. */
    public int blendType;
    public int animationMainDuration;
    public int animationFirstDuration;
    public int animationSecondDuration;
    public VoiceChangeInfo voiceChangeInfo = new VoiceChangeInfo();
    /** The transition into the next clip: its place in the transition registry's list; -1 none. */
    public int transition = -1;
    /** How long that transition runs, in microseconds. */
    public long transitionDuration = PreviewRenderer.TRANSITION_DURATION;
    /** The clip's colour filter and adjustments. */
    public FilterProperty filterProperty = new FilterProperty();
    /** The part of the clip's picture it shows, as the crop screen left it. */
    public CropInfo cropInfo = new CropInfo();
    public NoiseReduceInfo noiseReduceInfo = new NoiseReduceInfo();
    /** The part of its source whose sound plays, as the audio cut left it; null: all of it. */
    public TimeRange soundRange;
    /** The mosaic, blur or magnifier region of the mosaic tool; null when the clip has none. */
    public MaskProperty maskProperty;
    /** The effect and the AI effect drawn on the clip, if any. */
    public EffectCore effect;
    public EffectItem aiEffect;
    /** The clip's keyframes, in time order. */
    public final List<Keyframe> keyframeList = new ArrayList<>();
    public final transient KeyframeManager keyframeManager = new KeyframeManager(this);

    /** The speed curve (the speed y at the fraction x of the clip's part), played at speed; null for a constant speed. */
    public List<PointF> speedCurve;

    /** Time on the timeline, from the clip's start there, of the source time sourceTime. */
    public long mapToTimeline(long sourceTime) {
        if (speedCurve == null) {
            return (long) ((sourceTime - startTime) / speed);
        }
        // Each stretch between two points of the curve plays at the mean of their speeds.
        double length = endTime - startTime;
        double time = 0;
        for (int i = 1; i < speedCurve.size(); i++) {
            PointF from = speedCurve.get(i - 1);
            PointF to = speedCurve.get(i);
            double played = Math.min(sourceTime - startTime, to.x * length) - from.x * length;
            if (played > 0) {
                time += played * 2 / (from.y + to.y);
            }
        }
        return (long) (time / speed);
    }

    public void setNoiseReduceInfo(NoiseReduceInfo noiseReduceInfo) {
        this.noiseReduceInfo = noiseReduceInfo;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isLooping() {
        return looping;
    }

    public long getDuration() {
        return mapToTimeline(endTime);
    }

    public VideoFileInfo getVideoFileInfo() {
        return videoFileInfo;
    }

    public VideoClipProperty getClipProperty() {
        VideoClipProperty property = new VideoClipProperty();
        property.startTime = startTime;
        property.voiceChangeInfo = voiceChangeInfo;
        property.mData = this;
        return property;
    }
}
