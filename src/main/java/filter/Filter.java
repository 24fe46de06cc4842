/*
 * Contract for one render pass: set the matrices and output size, draw a texture into a
 * framebuffer, then release.
 */
package filter;

public interface Filter {

    void release();

    void setTexMatrix(float[] matrix);

    void setMvpMatrix(float[] matrix);

    void setSize(int width, int height);

    int getWidth();

    int getHeight();

    boolean draw(int textureId, int frameBufferId);
}
