/*
 * Contract for a pool of reusable frame buffers: obtain one of a given size, put one back, or
 * clear the pool.
 */
package app.render;

/**
 * 这是一个纹理和帧缓冲的复用池，缓存帧缓冲和纹理的缓存
 */
public interface FrameBufferPool {

    /**
     * @return 获得某一尺寸的FrameBuffer
     */
    TextureFrameBuffer obtain(int width, int height);

    void setMaxSize(long maxSize);

    void put(TextureFrameBuffer buffer);

    void clear();
}
