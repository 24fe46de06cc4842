package event;

/** Posted when the photo editor's image is loaded again from a saved state. */
public class ImageEvent {
}
