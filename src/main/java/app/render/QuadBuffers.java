/*
 * Builds three direct float buffers in native byte order once, when the class loads. They hold the
 * vertex positions of a full-screen quad in clip space, the texture coordinates with no rotation,
 * and the texture coordinates flipped vertically. Each buffer is rewound to position 0, so GL
 * reads it from the start.
 */
package app.render;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Full-screen quad vertex and texture coordinate buffers.
 */
public final class QuadBuffers {
    public static final FloatBuffer quadVertices;
    public static final FloatBuffer textureVertices;
    public static final FloatBuffer textureCoords;

    static {
        // Vertex coordinate data.
        quadVertices = ByteBuffer.allocateDirect(4 * 8)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The corners run top-left, top-right, bottom-left, bottom-right, the zigzag order that a
        // four-vertex triangle strip needs to cover the quad.
        float[] verticesData = new float[]{
                -1, 1,  // top left
                1, 1,   // top right
                -1, -1,   // bottom left
                1, -1   // bottom right
        };
        ((Buffer) quadVertices.put(verticesData)).position(0);

        // Texture coordinate data.
        float[] textureVertices_data = TextureRotationUtil.TEXTURE_NO_ROTATION;
        // The 32 bytes hold eight floats, one u,v pair per corner.
        textureVertices = ByteBuffer.allocateDirect(4 * 8)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) textureVertices.put(textureVertices_data)).position(0);

        // Texture coordinate data.
        float[] textureCoords_data = TextureRotationUtil.getRotation(Rotation.NORMAL, false, true);
        // The buffer is sized from the array length: four bytes per float.
        textureCoords = ByteBuffer.allocateDirect(4 * textureCoords_data.length)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) textureCoords.put(textureCoords_data)).position(0);
    }
}
