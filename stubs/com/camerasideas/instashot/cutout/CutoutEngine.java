// Stand-in: the app's native AI cutout engine (its native library is not here).
package com.camerasideas.instashot.cutout;

/** Would cut the subject out of a clip's frames; without the native library every job fails. */
public final class CutoutEngine {

    public static void process(CutoutTask task) throws Exception {
        throw new UnsupportedOperationException("cutout engine is not available: " + task.path);
    }
}
