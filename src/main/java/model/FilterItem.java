package model;

/** A colour filter of the library. */
public class FilterItem {
    public int id;
    public String name;

    /** Whether both stand for the same filter. */
    public boolean matches(FilterItem other) {
        return other != null && other.id == id;
    }
}
