package app.shape;

import app.corner.CornerShape;

/** Stand-in for a shape library's rounded corner treatment. */
public class RoundedCorner extends CornerShape {
}
