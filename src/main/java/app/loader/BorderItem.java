package app.loader;

import android.graphics.RectF;

/** An editable item drawn inside a box, such as text. */
public class BorderItem extends EditableItem {

    /** The box on the layout. */
    public RectF getBounds() {
        return new RectF(left, top, left + contentWidth, top + contentHeight);
    }
}
