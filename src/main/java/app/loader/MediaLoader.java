package app.loader;

/** Loads media; its listener hears of the loaded media. */
public final class MediaLoader {

    public interface Listener {
    }
}
