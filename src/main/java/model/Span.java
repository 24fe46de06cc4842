package model;

/** A stretch of cached data with named times (such as its last access), read by key; 0 when unset. */
public interface Span {
    long getValue(String key);
}
