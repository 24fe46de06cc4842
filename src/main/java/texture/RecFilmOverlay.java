/*
 * Overlay renderer that styles its text white and left-aligned in the Aldrich font and lists four
 * corner drawable names.
 */
package texture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import app.gpu.filter.EffectFilter;
import app.util.Typefaces;

public final class RecFilmOverlay extends OverlayRenderer {
    public static final String[] cornerAssetNames = new String[]{
            "rec_film_corner_lt",
            "rec_film_corner_rt",
            "rec_film_corner_rb",
            "rec_film_corner_lb"
    };

    public RecFilmOverlay(Context context, EffectFilter project) {
        super(context, project);
    }

    @Override
    public final void setupPaint(Context context) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typefaces.get(context, "Aldrich-Regular.ttf"));
    }
}
