package mvpview;

/** A screen that shows one of its items as the picked one. */
public interface ItemView {
    /** Shows item, the list's entry for the pending request, as picked. */
    void showItem(Object item, Object pending);
}
