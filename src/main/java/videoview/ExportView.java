package videoview;

/** A screen whose popups its presenter closes before it works. */
public interface ExportView {
    void dismissPopups();
}
