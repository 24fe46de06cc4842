package audio;

/** An audio clip as the selection panel shows it: its title, effect and speed. */
public class AudioClip {
    public String title;
    public String effectKey;
    public SpeedInfo speedInfo;

    public static final class SpeedInfo {
        public float speed = 1f;
    }

    public String getTitle() {
        return title;
    }

    public String getEffectKey() {
        return effectKey;
    }

    public SpeedInfo getSpeedInfo() {
        return speedInfo;
    }
}
