package app.tasks;

import java.util.ArrayList;
import java.util.List;

import model.Span;

/** Orders spans by one of their times, newest first. */
public final class SpanConfig {
    public final String key;

    public SpanConfig(String key) {
        this.key = key;
    }

    /** The spans that have a time under key, newest first by this config's key. */
    public List query(String key, List spans) {
        List result = new ArrayList();
        for (Object span : spans) {
            if (((Span) span).getValue(key) != 0) {
                result.add(span);
            }
        }
        result.sort(new SpanAccessComparator(this));
        return result;
    }
}
