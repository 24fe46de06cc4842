// Stand-in for androidx CardView (the AAR can't be had): a FrameLayout that keeps the card's
// compat-padding flag, and its delegate, which holds the card's background and sets its padding.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import app.card.CardDelegate;

public class CardView extends FrameLayout {
    public boolean useCompatPadding;
    public boolean preventCornerOverlap = true;

    public CardView(Context context) {
        super(context);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    /** The card's delegate: a is the card's background, b the card. */
    public static class a_2 implements CardDelegate {
        public Drawable a;
        public final CardView b;

        public a_2(CardView card) {
            this.b = card;
        }

        public boolean a() {
            return b.preventCornerOverlap;
        }

        /** Sets the card's padding to leave room for its shadow. */
        public void b(int left, int top, int right, int bottom) {
            b.setPadding(left, top, right, bottom);
        }
    }
}
