// Stand-in for the performance monitor's rate (the monitor SDK is not here).
package perf.util;

import java.util.concurrent.TimeUnit;

/** So many tokens per so much time. */
public final class Rate {
    public final long tokens;
    public final long time;
    public final TimeUnit unit;

    public Rate(long tokens, long time, TimeUnit unit) {
        this.tokens = tokens;
        this.time = time;
        this.unit = unit;
    }
}
