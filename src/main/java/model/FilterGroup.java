package model;

import java.util.ArrayList;

/** A group of the filter library, shown as one tab. */
public class FilterGroup {
    public int id;
    public String name;
    public ArrayList<FilterItem> items;
}
