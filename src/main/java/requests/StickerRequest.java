package requests;

/** A request for one animated sticker; its key is the sticker file's path. */
public class StickerRequest {
    public final String key;

    public StickerRequest(String key) {
        this.key = key;
    }
}
