package media;

/** A clip of the project as the editor's tasks see it: its source file and whether it can be used. */
public interface MediaItem {
    boolean isReady();

    String getPath();
}
