/*
 * Texture that loads its bitmap from a URI on first use. Each getter calls loadFrom, which decodes
 * through the shared image cache and uploads only when no texture exists yet or a different URI is
 * given. A failed load leaves texId at -1, so the next getter tries again.
 */
package texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.util.BitmapUtils;

public final class UriTexture extends TextureInfo {
    public final Context context;
    public Uri uri;

    public UriTexture(Context context, Uri uri) {
        super();
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final int getHeight() {
        this.loadFrom(this.uri);
        return this.height;
    }

    @Override
    public final int getTexId() {
        this.loadFrom(this.uri);
        return this.texId;
    }

    @Override
    public final int getWidth() {
        this.loadFrom(this.uri);
        return this.width;
    }

    public final void loadFrom(Uri uri) {
        // Passing the stored URI skips all work once a texture exists; a new URI replaces the
        // texture only if its bitmap decodes.
        if (!this.uri.equals(uri) || this.texId == -1) {
            Bitmap bitmap = (new ImageLoader(this.context)).loadBitmap(context, uri);
            if (BitmapUtils.isValid(bitmap)) {
                // The URI is updated only on success, so a URI that fails to load leaves the
                // previous texture and URI in place.
                this.uri = uri;
                this.update(bitmap, false);
            }

        }
    }

    @Override
    public final String toString() {
        return "UriTexture{" +
                "mUri=" + uri +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mTexId=" + texId +
                '}';
    }
}
