package utils;

/** Memory figures of this process. */
public final class MemoryInfo {

    /** The most memory the app may use, in MB. */
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory() / (1024L * 1024L);
    }
}
