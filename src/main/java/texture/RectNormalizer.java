/*
 * Converts pixel rectangles into fractions of a destination size, and computes where a bitmap
 * lands when fitted into and centered on that destination.
 */
package texture;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import app.gpu.filter.NormalizedRect;
import app.render.GeometryUtils;

public final class RectNormalizer {

    public final NormalizedRect normalize(SizeF dstSizeF, RectF rectF) {
        NormalizedRect dst = new NormalizedRect();
        // Each edge is divided by the matching dimension: rect (100,50,300,250) in 400x500 gives
        // (0.25,0.1,0.75,0.5); a zero dimension gives infinity or NaN.
        dst.left = rectF.left / dstSizeF.getWidth();
        dst.top = rectF.top / dstSizeF.getHeight();
        dst.right = rectF.right / dstSizeF.getWidth();
        dst.bottom = rectF.bottom / dstSizeF.getHeight();
        return dst;
    }

    public final NormalizedRect fitCentered(int dstWidth, int dstHeight, int bmpW, int bmpH) {
        SizeF dstSizeF = new SizeF(dstWidth, dstHeight);
        SizeF bitmapSize = new SizeF(bmpW, bmpH);
        // GeometryUtils.fitWithin gives the fitted bitmap size, which is then centered on the
        // middle of the destination and normalized.
        SizeF srcSizeF = GeometryUtils.fitWithin(bitmapSize, dstSizeF);
        PointF dstCenter = new PointF(dstSizeF.getWidth() / 2, dstSizeF.getHeight() / 2);
        RectF dst = GeometryUtils.rectCentered(dstCenter, srcSizeF);
        return normalize(dstSizeF, dst);
    }
}
