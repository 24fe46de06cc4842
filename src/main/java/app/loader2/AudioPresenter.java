package app.loader2;

/** Presenter of the audio screens that play the project: it keeps the player's audio clips up to date. */
public class AudioPresenter<V> extends BaseVideoPresenter<V> {
    public static int sCounter;

    public AudioPresenter(V view) {
        super(view);
    }
}
