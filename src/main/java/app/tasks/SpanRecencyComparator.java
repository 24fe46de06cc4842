/*
 * Orders spans by their value under config.key in descending order, reading the key from the
 * shared config on every comparison; values 3 and 7 place 7 first.
 */
package app.tasks;

import java.util.Comparator;

import model.Span;

public final class SpanRecencyComparator implements Comparator {
    public final SpanConfig config;

    public SpanRecencyComparator(SpanConfig config) {
        this.config = config;
    }

    @Override
    public int compare(Object o, Object o2) {
        return Long.compare(((Span) o2).getValue(config.key), ((Span) o).getValue(config.key));
    }
}
