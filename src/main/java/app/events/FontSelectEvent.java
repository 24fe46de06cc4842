package app.events;

/** Posted when a font was picked in the store, for the text screens to take it. */
public class FontSelectEvent {
}
