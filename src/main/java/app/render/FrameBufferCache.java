/*
 * A reuse pool of texture frame buffers, backed by a TextureLruCache that counts sizes in KB.
 * obtain() looks for a cached buffer of the requested size, takes it out of the cache and hands it
 * to the caller; if none fits, it allocates a new one. put() gives a buffer back to the cache.
 * When the cache runs out of room, or on clear(), TextureLruCache evicts buffers and releases
 * them. getInstance() keeps one pool per thread.
 */
package app.render;

import android.content.Context;
import android.util.LruCache;

import java.lang.reflect.Field;
import java.util.Map;

import memorycache.DiskLruCacheConfig;

import app.util.Logger2;
import utils.MemoryInfo;

/**
 * 这是一个纹理和帧缓冲的复用池，缓存帧缓冲和纹理的缓存
 */
public final class FrameBufferCache implements FrameBufferPool {

    /**
     * 缓冲区缓冲
     */
    public long maxSize;
    /**
     * Each entry uses the same TextureFrameBuffer as both key and value.
     */
    public TextureLruCache lruCache;
    /**
     * This is the LruCache's own backing map, read by reflection. It stays null if the reflection
     * fails.
     */
    public Map<TextureFrameBuffer, TextureFrameBuffer> entries;

    public FrameBufferCache(Context context) {
        // The first cap is a quarter of MemoryInfo.getMaxMemory(), scaled by 1024.
        long maxFrameBufferCacheSize = (long) (MemoryInfo.getMaxMemory() * 1024f / 4f);
        DiskLruCacheConfig.Builder builder = new DiskLruCacheConfig.Builder(context);
        builder.memoryPercent = 6.0f;

        // The second cap is the maxSize that DiskLruCacheConfig works out with memoryPercent 6,
        // divided by 1024 to match the cache's KB units.
        long maxFrameBufferCacheSize2 = new DiskLruCacheConfig(builder).maxSize / 1024;
        // The smaller cap wins, and the result is then raised to at least 10*1024. For example,
        // caps of 30000 and 8000 give 8000, which is then raised to 10240.
        maxSize = Math.min(maxFrameBufferCacheSize, maxFrameBufferCacheSize2);
        // 最小分配10MB
        maxSize = Math.max(10 * 1024, maxSize);
        // 初始化LruCache
        lruCache = new TextureLruCache(this, (int) maxSize);
        // If the field lookup or access fails, entries stays null and obtain() falls back to
        // snapshot().
        try {
            // 直接访问LruCache内部的map，避免snapshot拷贝
            Field declaredField = LruCache.class.getDeclaredField("map");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(lruCache);
            // The type check keeps entries null if the field holds something other than a Map.
            if (obj instanceof Map) {
                this.entries = (Map<TextureFrameBuffer, TextureFrameBuffer>) obj;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // One cache per thread
    public static final ThreadLocal<FrameBufferPool> instances = new ThreadLocal<>();

    public static FrameBufferPool getInstance(Context context) {
        // Each thread gets its own pool, created on that thread's first call. The context passed
        // on later calls is ignored.
        if (null == instances.get()) {
            Logger2.log(3, "FrameBufferCache", "FrameBufferCache created");
            instances.set(new FrameBufferCache(context));
        }
        return instances.get();
    }

    /**
     * @return 获得某一尺寸的FrameBuffer
     */
    @Override
    public final TextureFrameBuffer obtain(int width, int height) {
        TextureFrameBuffer textureFrameBuffer = null;
        // Iterating the live map avoids copying the cache on every obtain().
        Map<TextureFrameBuffer, TextureFrameBuffer> items = entries;
        if (null == items) {
            items = lruCache.snapshot();
        }
        // The first cached buffer that matches the size is chosen.
        for (Map.Entry<TextureFrameBuffer, TextureFrameBuffer> entry : items.entrySet()) {
            if (entry.getValue().matchesSize(width, height)) {
                TextureFrameBuffer key = entry.getKey();
                // remove() reports the entry as not evicted, so TextureLruCache does not release
                // it, and the caller receives a live buffer that no longer belongs to the cache.
                textureFrameBuffer = (TextureFrameBuffer) lruCache.remove(key);
                // Stopping right after the removal matters, because the map being iterated has
                // just changed.
                break;
            }
        }

        if (null != textureFrameBuffer) {
            return textureFrameBuffer;
        }

        // A new buffer is not put in the cache here; it joins only when the caller passes it to
        // put().
        textureFrameBuffer = new TextureFrameBuffer();
        textureFrameBuffer.allocate(this, width, height);
        int usedMemory = textureFrameBuffer.byteSize() / 1024;
        return textureFrameBuffer;
    }

    @Override
    public final void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
        // Shrinking evicts the least recently used buffers until the total fits, and each evicted
        // buffer is released. The value is in KB and is cast to int.
        lruCache.resize((int) maxSize);
    }

    @Override
    public final void put(TextureFrameBuffer buffer) {
        // get() also marks an already cached buffer as recently used. A buffer that is already
        // present is not inserted a second time.
        Object obj = lruCache.get(buffer);
        if (null != obj) {
            return;
        }
        // Inserting can push the total over maxSize, which evicts and releases older buffers.
        lruCache.put(buffer, buffer);
    }

    @Override
    public final void clear() {
        // evictAll() reports every entry as evicted, so every cached buffer is released.
        lruCache.evictAll();
    }
}
