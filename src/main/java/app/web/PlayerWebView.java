package app.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A web page that plays a tutorial video. */
public class PlayerWebView extends WebView {

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
