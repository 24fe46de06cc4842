package app.render.input;

import app.media.MediaClip;
import com.camerasideas.instashot.player.SurfaceHolder;

/** One decoded surface as a filter's input: its clip, size and opacity. */
public class SurfaceInput {
    public MediaClip clip;
    public SurfaceHolder surfaceHolder;
    public int width;
    public int height;
    public float alpha;

    public TextureInfo buildTextureInfo() {
        return new TextureInfo(surfaceHolder.textureId, width, height, alpha);
    }

    /** A texture to draw from: its id, size and opacity. */
    public static final class TextureInfo {
        public final int textureId;
        public final int width;
        public final int height;
        public final float alpha;

        public TextureInfo(int textureId, int width, int height, float alpha) {
            this.textureId = textureId;
            this.width = width;
            this.height = height;
            this.alpha = alpha;
        }
    }
}
