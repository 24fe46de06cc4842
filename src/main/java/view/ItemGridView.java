package view;

import java.util.List;

/** A panel showing presets in a grid, with where their load stands. */
public interface ItemGridView {
    void setItems(List items);

    void setState(int state);
}
