package cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import texture.UriTexture;

/** URI textures kept for reuse, up to a capacity given at creation. */
public final class TextureCache {
    public final int capacity;
    public final List<UriTexture> textures = new ArrayList<>();

    public TextureCache(int capacity) {
        this.capacity = capacity;
    }

    /** The cached texture of that URI, or null. */
    public UriTexture find(Uri uri) {
        for (UriTexture texture : textures) {
            if (texture.uri.equals(uri)) {
                return texture;
            }
        }
        return null;
    }

    public void releaseAll() {
        for (UriTexture texture : textures) {
            texture.release();
        }
        textures.clear();
    }
}
