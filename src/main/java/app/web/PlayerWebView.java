package app.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.ui.callbacks2.DispatchRunnable;

/** A web page that plays a tutorial video. */
public class PlayerWebView extends WebView {

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the page player's volume, 0 to 100. */
    public void setVolume(int volume) {
        post(new DispatchRunnable(this, volume, 6));
    }
}
