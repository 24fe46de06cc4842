package app.festival;

/** A festival picture to show: where it was downloaded to. */
public class FestivalImageTask {
    public final String imagePath;

    public FestivalImageTask(String imagePath) {
        this.imagePath = imagePath;
    }
}
