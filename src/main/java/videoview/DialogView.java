package videoview;

/** A dialog screen as its presenter drives it. */
public interface DialogView {
    void dismiss();
}
