package app.loader2;

/** Presenter of the picture-in-picture speed screen: the speed picked for the selected clip, applied as the video speed screen does. */
public class PipSpeedPresenter extends VideoSpeedPresenter {

    public PipSpeedPresenter(Object view) {
        super(view);
    }
}
