package org.renrerix.asset;

import org.renrerix.suit.LottieTemplate;

/**
 * Stand-in for the render engine's template asset (the engine's native library is not here): an
 * asset of a template, with no native object behind it (mNativePtr stays 0).
 */
public abstract class LottieTemplateAsset {

    protected long mNativePtr;
    private final LottieTemplate mTemplate;

    public LottieTemplateAsset(LottieTemplate template) {
        this.mTemplate = template;
    }

    public LottieTemplate template() {
        return mTemplate;
    }

    public abstract boolean isPlaceholderAsset();

    public abstract LottieTemplateAssetType assetType();

    public abstract String fid();

    public abstract long preComId();
}
