/*
 * Holds a WebView only weakly, so the reference does not keep it from being garbage-collected.
 */
package webview;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewReference extends WeakReference<WebView> {
    public WebViewReference(WebView referent) {
        super(referent);
    }
}
