package model;

/** A cached item, ordered by the time it was last read. */
public class CacheEntry {

    public long lastAccess;
}
