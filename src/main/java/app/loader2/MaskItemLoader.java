package app.loader2;

/** Loads the mask shapes ahead of use. */
public final class MaskItemLoader {
    public static final MaskItemLoader instance = new MaskItemLoader();
}
