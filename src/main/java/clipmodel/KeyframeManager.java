package clipmodel;

import app.media.MediaClip;

/**
 * A clip's keyframes. Between keyframes the clip keeps the state of the keyframe before; before
 * the first one, that of the first.
 */
public class KeyframeManager {
    public final MediaClip clip;
    /** Set once the keyframes were edited. */
    public boolean modified;

    public KeyframeManager(MediaClip clip) {
        this.clip = clip;
    }

    /** The keyframe at exactly that time, or null. */
    public Keyframe findKeyframe(long time) {
        for (Keyframe keyframe : clip.keyframeList) {
            if (keyframe.time == time) {
                return keyframe;
            }
        }
        return null;
    }

    /** Adds a keyframe of the clip's current state at that time, keeping the list in time order. */
    public void addKeyframe(long time) {
        int index = 0;
        while (index < clip.keyframeList.size() && clip.keyframeList.get(index).time < time) {
            index++;
        }
        clip.keyframeList.add(index, new Keyframe(time, clip.rotation));
    }

    /** The state the keyframes give at that time, or null when there are none. */
    public Keyframe propertyAt(long time) {
        Keyframe property = null;
        for (Keyframe keyframe : clip.keyframeList) {
            if (property == null || keyframe.time <= time) {
                property = keyframe;
            }
        }
        return property;
    }

    /** Puts the clip in that state; without keyframes it stays as it is. */
    public void applyProperty(Keyframe property) {
        if (property != null) {
            clip.rotation = property.rotation;
        }
    }
}
