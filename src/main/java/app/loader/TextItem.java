package app.loader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/** A text on the canvas: its words across its box, in its colour, with its shadow and border when they have a colour. */
public class TextItem extends BorderItem {
    /** What the text says, as it was typed. */
    public String text = "";
    public float textSize;
    public int textColor = Color.WHITE;
    /** 0 for no shadow. */
    public int shadowColor;
    /** 0 for no border. */
    public int borderColor;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    @Override
    public void draw(Canvas canvas) {
        if (TextUtils.isEmpty(text) || contentWidth <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, contentWidth).setAlignment(alignment).build();
        canvas.save();
        canvas.translate(left, top);
        if (borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(textSize / 8);
            paint.setColor(borderColor);
            layout.draw(canvas);
            paint.setStyle(Paint.Style.FILL);
        }
        if (shadowColor != 0) {
            paint.setShadowLayer(textSize / 10, textSize / 20, textSize / 20, shadowColor);
        }
        paint.setColor(textColor);
        layout.draw(canvas);
        canvas.restore();
    }
}
