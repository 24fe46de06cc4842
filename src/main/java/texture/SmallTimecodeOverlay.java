/*
 * Smaller timecode overlay: white Aldrich text at 14 times the output scale. It fixes the stroke
 * width and the box of a sample timecode at construction, after the base constructor has set up
 * the paints.
 */
package texture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SizeF;

import app.gpu.filter.EffectFilter;
import app.util.Typefaces;

public final class SmallTimecodeOverlay extends OverlayRenderer {
    public final float strokeWidth;
    public final SizeF timecodeSize;

    public SmallTimecodeOverlay(Context context, EffectFilter project) {
        super(context, project);
        float scale = scaleFor(project.getOutputWidth(), project.getOutputHeight());
        // The stroke is 0.3% of the short side: a short side of 1080 gives 3.24 px.
        strokeWidth = (Math.min(project.getOutputWidth(), project.getOutputHeight()) * (0.003f));
        textPaint.setTextSize(14f * scale);
        // A fixed sample string sets the box size; the eleven-character video form includes the
        // frame field that timecode adds.
        timecodeSize = measureText(project.isPhoto() ? "00:06:18" : "00:06:18:00");
    }

    @Override
    public final void setupPaint(Context context) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typefaces.get(context, "Aldrich-Regular.ttf"));
    }
}
