package app.loader2;

/** The media selection screen's presenter. */
public class SelectionPresenter {
    public static int sMarker;
}
