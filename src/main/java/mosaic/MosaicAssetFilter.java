/*
 * Base shape-mask filter whose fragment shader comes from GPUImageNativeLibrary.a with index 69.
 */
package mosaic;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class MosaicAssetFilter extends BaseMosaicFilter {

    public MosaicAssetFilter(Context context) {
        super(context, GPUImageNativeLibrary.a(context, 69));
    }
}
