package app.corner;

/** Stand-in for a shape library's corner treatment: the kind of corner a shaped drawable gets. */
public class CornerShape {
}
