package mvpview;

/** A screen that breaks its content apart, as after its drafts changed. */
public interface IExplodeView {
    void explode();
}
