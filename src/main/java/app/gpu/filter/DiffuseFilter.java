package app.gpu.filter;

import android.content.Context;

/** Effect of the Effects tab; its shader is the app's native one, not here, so it draws its input unchanged. */
public class DiffuseFilter extends EffectFilter {
    public DiffuseFilter(Context context) {
        super(context, NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }
}
