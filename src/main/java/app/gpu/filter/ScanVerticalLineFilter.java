package app.gpu.filter;

import android.content.Context;

/** Effect of the Effects tab (variant picks one of its looks); its shader is the app's native one, not here, so it draws its input unchanged. */
public class ScanVerticalLineFilter extends EffectFilter {
    public ScanVerticalLineFilter(Context context, int variant) {
        super(context, NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }
}
