package org.renrerix.asset;

/** Stand-in for the render engine's template asset kinds (the engine's native library is not here). */
public enum LottieTemplateAssetType {
    Audio
}
