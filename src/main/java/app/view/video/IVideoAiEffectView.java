package app.view.video;

/** The AI effect screen as its presenter drives it. */
public interface IVideoAiEffectView {
    void setControlsEnabled(boolean enabled);
}
