package refresh;

/** Something that shows its state again after the state changed. */
public interface Refreshable {
    void refresh();
}
