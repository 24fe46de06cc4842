// Stand-in for the memory-mapped key-value store's native-library hook (its native library is not
// here; the app's preferences use prefs.SharedPrefs).
package com.tencent.mmkv;

public final class MMKV {

    /** Loads the store's native library. */
    public interface a_2 {
        void b();
    }
}
