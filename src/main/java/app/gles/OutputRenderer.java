package app.gles;

/** Renders the saved video's frames: the size of the frames it writes. */
public class OutputRenderer {
    public int outputWidth;
    public int outputHeight;

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }
}
