package anim;

/** An animated sticker as loaded: its animation JSON. */
public class StickerData {
    public final String json;

    public StickerData(String json) {
        this.json = json;
    }
}
