package app.color;

/** Stand-in for a colour library's conversions: CIE XYZ (Y in 0..100) to an opaque sRGB colour. */
public final class ColorSpaces {
    public static int argbFromXyz(float x, float y, float z) {
        // The D65 XYZ to linear sRGB matrix of the sRGB standard.
        float[] linear = {
                (3.2404542f * x - 1.5371385f * y - 0.4985314f * z) / 100f,
                (-0.9692660f * x + 1.8760108f * y + 0.0415560f * z) / 100f,
                (0.0556434f * x - 0.2040259f * y + 1.0572252f * z) / 100f
        };
        int argb = 0xFF000000;
        for (int i = 0; i < 3; i++) {
            float c = linear[i];
            float encoded = c <= 0.0031308f ? 12.92f * c : (float) (1.055 * Math.pow(c, 1 / 2.4) - 0.055);
            int channel = Math.max(0, Math.min(255, Math.round(encoded * 255f)));
            argb |= channel << (16 - 8 * i);
        }
        return argb;
    }
}
