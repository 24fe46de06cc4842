package app.view.common;

import java.util.List;

/** A screen that lists filters, one of them selected. */
public interface IFilterListView {
    void setFilterList(List filters, int selected);
}
