/*
 * Holds the adjust pass's settings beside the shader uniform locations they go to. onInit looks up
 * every location once the program is linked. The value fields are plain data that the shader only
 * sees when a caller writes them to their location. fileGrain has no location of its own.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The adjust pass of the tone chain: each value is kept beside the location of its uniform, and
 * the tone chain writes both.
 */
public class AdjustFilter extends GPUImageFilter {
    public float shadows, highlights, exposure, contrast, saturation, warmth, green, vignette,
            grain, fileGrain, fade, highlightTint, shadowTint, hue;
    /**
     * Packed ARGB ints, while the tint colour uniforms take RGB floats; ColorTintRunnable unpacks
     * them that way.
     */
    public int highlightTintColor, shadowTintColor;
    /**
     * Each starts at -1 and stays -1 when the shader lacks that uniform. GL ignores uploads to
     * location -1, so a value written before onInit never reaches the shader.
     */
    public int shadowsLocation = -1, highlightsLocation = -1, exposureLocation = -1,
            contrastLocation = -1, saturationLocation = -1, warmthLocation = -1, greenLocation = -1,
            vignetteLocation = -1, grainLocation = -1, fadeLocation = -1,
            highlightTintLocation = -1, highlightTintColorLocation = -1, shadowTintLocation = -1,
            shadowTintColorLocation = -1, hueLocation = -1;

    public AdjustFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // Must come first, since the base onInit compiles and links the program and getProgram has
        // no valid id before it.
        super.onInit();
        int program = getProgram();
        shadowsLocation = GLES20.glGetUniformLocation(program, "shadows");
        highlightsLocation = GLES20.glGetUniformLocation(program, "highlights");
        exposureLocation = GLES20.glGetUniformLocation(program, "exposure");
        contrastLocation = GLES20.glGetUniformLocation(program, "contrast");
        saturationLocation = GLES20.glGetUniformLocation(program, "saturation");
        warmthLocation = GLES20.glGetUniformLocation(program, "warmth");
        greenLocation = GLES20.glGetUniformLocation(program, "green");
        vignetteLocation = GLES20.glGetUniformLocation(program, "vignette");
        grainLocation = GLES20.glGetUniformLocation(program, "grain");
        fadeLocation = GLES20.glGetUniformLocation(program, "fade");
        highlightTintLocation = GLES20.glGetUniformLocation(program, "highlightTint");
        highlightTintColorLocation = GLES20.glGetUniformLocation(program, "highlightTintColor");
        shadowTintLocation = GLES20.glGetUniformLocation(program, "shadowTint");
        shadowTintColorLocation = GLES20.glGetUniformLocation(program, "shadowTintColor");
        hueLocation = GLES20.glGetUniformLocation(program, "hue");
    }
}
