package app.resource;

/** Loads the info of the app's downloadable resources. */
public final class ResourceInfoLoader {
    public static final ResourceInfoLoader instance = new ResourceInfoLoader();
}
