// Stand-in for the performance monitor's upload rate limiter (the monitor SDK is not here).
package perf.transport;

import android.content.Context;

import perf.util.Rate;

/** Keeps the rate the monitor's uploads are held to. */
public final class RateLimiter {
    public final Context context;
    public final Rate rate;

    public RateLimiter(Context context, Rate rate) {
        this.context = context;
        this.rate = rate;
    }
}
