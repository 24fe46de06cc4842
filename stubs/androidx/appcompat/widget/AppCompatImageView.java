// Stand-in for androidx.appcompat's AppCompatImageView (the AAR can't be had): the platform
// ImageView does its work here.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
