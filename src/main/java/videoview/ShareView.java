package videoview;

/** A screen showing where a load stands (3 when done). */
public interface ShareView {
    void updateState(int state);
}
