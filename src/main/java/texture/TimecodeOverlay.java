/*
 * Larger timecode overlay: white VCR-OSD-Mono text at 19 times the output scale, with the stroke
 * width and sample timecode box fixed at construction.
 */
package texture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SizeF;

import app.gpu.filter.EffectFilter;
import app.util.Typefaces;

public final class TimecodeOverlay extends OverlayRenderer {
    public final float strokeWidth;
    public final SizeF timecodeSize;

    public TimecodeOverlay(Context context, EffectFilter project) {
        super(context, project);
        float scale = scaleFor(project.getOutputWidth(), project.getOutputHeight());
        strokeWidth = (Math.min(project.getOutputWidth(), project.getOutputHeight()) * (0.003f));
        // With a short side of 1080, a scale of about 3.74 gives a text size of about 71 px.
        textPaint.setTextSize(19f * scale);
        timecodeSize = measureText(project.isPhoto() ? "00:06:18" : "00:06:18:00");
    }

    @Override
    public final void setupPaint(Context context) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typefaces.get(context, "VCR-OSD-Mono-Regular.ttf"));
    }
}
