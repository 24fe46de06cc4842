package app.shape;

import app.corner.CornerShape;

/** Stand-in for a shape library's cut (bevelled) corner treatment. */
public class CutCorner extends CornerShape {
}
