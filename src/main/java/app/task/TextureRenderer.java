package app.task;

import gl.GLTexture;
import texture.TextureInfo;

/** Renders a texture through an input and an output texture; its textures are released on the GL thread. */
public class TextureRenderer {
    public TextureInfo mTextureInfo;
    public GLTexture mInputTexture;
    public GLTexture mOutputTexture;
}
