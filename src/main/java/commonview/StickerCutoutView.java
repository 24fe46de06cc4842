package commonview;

/** The sticker cutout screen as its presenter drives it. */
public interface StickerCutoutView {
    void onCutoutFailed();

    void showProgress(boolean show);

    void onCutoutApplied();
}
