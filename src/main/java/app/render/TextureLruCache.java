/*
 * An LruCache in which each TextureFrameBuffer is both key and value, and sizes are counted in KB.
 * A buffer is released only when it is evicted. Explicit removal or replacement leaves it alive,
 * which is what lets FrameBufferCache.obtain() hand a removed buffer to its caller.
 */
package app.render;

import android.util.LruCache;

import java.util.Objects;

public final class TextureLruCache extends LruCache {

    public final FrameBufferCache owner;

    public TextureLruCache(FrameBufferCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        TextureFrameBuffer textureFrameBuffer = (TextureFrameBuffer) key;
        TextureFrameBuffer textureFrameBuffer2 = (TextureFrameBuffer) oldValue;
        super.entryRemoved(evicted, textureFrameBuffer, textureFrameBuffer2, (TextureFrameBuffer) newValue);
        // Removals and replacements arrive with evicted false, and in that case the buffer stays
        // usable.
        if (!evicted || textureFrameBuffer2 == null) {
            return;
        }
        textureFrameBuffer2.release();
        int byteSize = textureFrameBuffer2.byteSize() / 1024;
        Objects.requireNonNull(owner);
        Objects.requireNonNull(owner);
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        TextureFrameBuffer textureFrameBuffer = (TextureFrameBuffer) key;
        // The size is in KB, the same unit as the cache's maxSize. For example, a buffer of
        // 8,294,400 bytes counts as 8100.
        return ((TextureFrameBuffer) value).byteSize() / 1024;
    }
}
