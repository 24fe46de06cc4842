package memorycache;

import android.content.Context;

import utils.MemoryInfo;

/** Cache sizing: a share of the memory the app may use. */
public final class DiskLruCacheConfig {
    /** In bytes. */
    public final long maxSize;

    public DiskLruCacheConfig(Builder builder) {
        maxSize = (long) (MemoryInfo.getMaxMemory() * 1024L * 1024L * builder.memoryPercent / 100f);
    }

    public static final class Builder {
        public final Context context;
        /** Percent of the app's maximum memory. */
        public float memoryPercent = 10f;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
