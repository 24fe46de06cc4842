package org.renrerix.suit;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the render engine's animated template (the engine's native library is not here):
 * it parses nothing, so a template has only its bundle path: no frames and no image assets.
 */
public class LottieTemplate {

    /** The template's image assets by id. */
    public static final class ImageAssetManager {
        private final Map<String, Object> assets = new HashMap<>();

        public Object assetOf(String fid) {
            return assets.get(fid);
        }
    }

    private final String bundlePath;
    private final ImageAssetManager imageAssetManager = new ImageAssetManager();

    public LottieTemplate(Context context, Object bundlePath) {
        this.bundlePath = bundlePath == null ? null : bundlePath.toString();
    }

    public void load(float scale) {
    }

    public long getNativePtr() {
        return 0L;
    }

    public String bundlePath() {
        return bundlePath;
    }

    public float frameRate() {
        return 0f;
    }

    public long frameDurationNS() {
        return 0L;
    }

    public long durationTimeNs() {
        return 0L;
    }

    public ImageAssetManager imageAssetManager() {
        return imageAssetManager;
    }
}
