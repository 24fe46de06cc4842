package videoview;

/** The picture-in-picture volume panel as its presenter drives it. */
public interface PipVolumeView {
    /** The volume as it is shown: a percentage. */
    void showVolume(int percent);

    void setVolumeProgress(float progress);

    void setNoiseReduceState(boolean enabled, boolean open);
}
