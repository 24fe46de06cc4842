/*
 * A single pass whose int uniform picks the conversion; onInit finds that uniform's location and
 * setType queues the value for the next draw.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Converts colours between straight and premultiplied alpha: type 1 multiplies, 2 divides. */
public class FilterRepository extends GPUImageFilter {
    public int typeLocation = -1;

    public FilterRepository(Context context) {
        // Type 2 skips pixels with zero alpha so nothing is divided by zero, and any other type
        // passes colours through. For example, (0.4,0.2,0,0.5) multiplies to (0.2,0.1,0,0.5) and
        // divides back.
        super(context, NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform int type;\n"
                + "void main()\n"
                + "{\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    if (type == 1) {\n"
                + "        color.rgb *= color.a;\n"
                + "    } else if (type == 2 && color.a > 0.0) {\n"
                + "        color.rgb /= color.a;\n"
                + "    }\n"
                + "    gl_FragColor = color;\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        typeLocation = GLES20.glGetUniformLocation(getProgram(), "type");
    }

    public void setType(int type) {
        // Call after onInit: the location is read at call time, so a call made while it is still
        // -1 is lost.
        setInteger(typeLocation, type);
    }
}
