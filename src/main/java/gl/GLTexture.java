package gl;

import app.gpu.filter.FrameBufferFactory;

/** A GL texture name; release deletes it once. */
public class GLTexture {
    public int id = -1;

    public void release() {
        if (id != -1) {
            FrameBufferFactory.deleteTexture(id);
            id = -1;
        }
    }
}
