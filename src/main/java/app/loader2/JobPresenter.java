package app.loader2;

/** A job presenter with the state of its job: -1 once it failed. */
public class JobPresenter<V> extends BaseJobPresenter<V> {
    public int state;

    public JobPresenter(V view) {
        super(view);
    }
}
