package busevent;

/** Posted when a font file was imported: the path of the imported font. */
public class FontImportedEvent {
    public final String path;

    public FontImportedEvent(String path) {
        this.path = path;
    }
}
