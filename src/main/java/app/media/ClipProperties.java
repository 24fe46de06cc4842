package app.media;

/** How a picture-in-picture clip plays and shows: its volume and its border's two colours. */
public class ClipProperties {
    public float volume = 1.0f;
    public int[] colors = {-1, -1};
}
