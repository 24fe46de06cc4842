package app.loader2;

/** A presenter that plays the project in the editor's player. */
public class PlaybackPresenter extends BaseVideoPresenter<Object> {

    public PlaybackPresenter(Object view) {
        super(view);
    }
}
