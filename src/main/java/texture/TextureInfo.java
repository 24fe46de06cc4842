/*
 * Tracks a GPU texture id and its pixel size, with -1 meaning no texture. update uploads a bitmap
 * through FrameBufferFactory, release deletes the texture, and isValid requires both an id and a
 * positive size.
 */
package texture;

import android.graphics.Bitmap;

import app.gpu.filter.FrameBufferFactory;

/**
 * GPU texture id with its size.
 */
public class TextureInfo {
    public int height;
    public int width;
    public int texId;

    public TextureInfo() {
        this.texId = -1;
    }

    public TextureInfo(int texId, int width, int height) {
        this.texId = texId;
        this.width = width;
        this.height = height;
    }

    public void release() {
        // texId is reset so that isValid and any later update see no texture.
        FrameBufferFactory.deleteTexture(texId);
        texId = -1;
    }

    public final void update(Bitmap bitmap, boolean genMipmap) {
        // For the same size, the id is kept and passed to uploadBitmap; a new size deletes the
        // texture and passes -1 instead.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) ;
        else {
            FrameBufferFactory.deleteTexture(texId);
            texId = -1;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        texId = FrameBufferFactory.uploadBitmap(bitmap, texId, genMipmap);
    }

    public int getHeight() {
        return height;
    }

    public int getTexId() {
        return texId;
    }

    public int getWidth() {
        return width;
    }

    public final boolean isValid() {
        return texId != -1 && width > 0 && height > 0;
    }

    @Override
    public String toString() {
        return "TextureInfo{" +
                "mWidth=" + width +
                ", mHeight=" + height +
                ", mTexId=" + texId +
                '}';
    }
}
