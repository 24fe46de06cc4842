package app.gpu.filter;

import android.content.Context;

/** The adjust pass the tone chain uses when the app's config enables the extended adjustments. */
public class ExtendedAdjustFilter extends AdjustFilter {
    public ExtendedAdjustFilter(Context context) {
        super(context);
    }
}
