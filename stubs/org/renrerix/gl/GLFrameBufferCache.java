package org.renrerix.gl;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the render engine's framebuffer pool (the engine's native library is not here): returned buffers are handed out again by size. */
public class GLFrameBufferCache {
    private final List<GLFramebuffer> free = new ArrayList<>();

    public GLFramebuffer getFrameBuffer(GLFramebuffer.GLFramebufferMode mode, GLSize size, GLFramebuffer.GLTextureOptions options) {
        for (int i = 0; i < free.size(); i++) {
            if (free.get(i).getSize().equals(size)) {
                return free.remove(i);
            }
        }
        return new GLFramebuffer(size);
    }

    public void returnCache(GLFramebuffer framebuffer) {
        if (framebuffer != null && !free.contains(framebuffer)) {
            free.add(framebuffer);
        }
    }

    public void clear() {
        for (GLFramebuffer framebuffer : free) {
            framebuffer.release();
        }
        free.clear();
    }
}
