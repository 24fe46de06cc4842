package observer;

import com.camerasideas.instashot.common.PipClip;

/** Told when a picture-in-picture clip changed. */
public interface ClipObserver {
    void onClipChanged(PipClip clip);
}
