package outlineview;

import android.graphics.Bitmap;

/** The outline screen as its presenter drives it. */
public interface OutlineView {
    void onLoadFailed();

    void setOutlineBitmap(Bitmap bitmap);

    void showLoading(boolean loading);
}
