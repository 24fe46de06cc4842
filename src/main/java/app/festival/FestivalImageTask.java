package app.festival;

import java.util.List;

/** The festival offer on show, as its download describes it: its banner's preview (a picture or a video) and the offer's products. */
public class FestivalImageTask {
    public String previewPath;
    public List<String> skus;
}
