package app.loader2;

/** The layer panels' shared values. */
public final class LayerPresenter {
    public static int DEFAULT_INDEX;
}
