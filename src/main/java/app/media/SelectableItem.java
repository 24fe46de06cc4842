package app.media;

/** An item of a list that can be picked; info carries the id the list marks it by. */
public class SelectableItem {
    public Info info;

    public static class Info {
        public int mId;
    }
}
