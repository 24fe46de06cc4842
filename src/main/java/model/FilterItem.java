package model;

/** A colour filter of the library. */
public class FilterItem {
    public int id;
    public String name;
    /** The lookup image the filter draws with; null for the original look. */
    public String lookup;

    /** Whether both stand for the same filter. */
    public boolean matches(FilterItem other) {
        return other != null && other.id == id;
    }
}
