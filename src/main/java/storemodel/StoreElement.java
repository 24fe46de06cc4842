package storemodel;

/** An element of the store, such as a sticker pack, by its id. */
public class StoreElement {
    public final String id;

    public StoreElement(String id) {
        this.id = id;
    }
}
