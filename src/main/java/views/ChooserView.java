package views;

import java.util.List;

/** A screen that offers a list of options to choose from. */
public interface ChooserView {
    void setItems(List items);
}
