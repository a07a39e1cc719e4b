/*
 * Sets the web view's content height from the event's height parameter and requests a new layout
 * when the height changes. Nothing happens when params are null or the height is missing or empty.
 */
package app.ads.bridge;

import android.text.TextUtils;

import java.util.Map;

public final class WebViewHeightListener implements EventHandler {
    public final WebView view;

    public WebViewHeightListener(WebView webView) {
        this.view = webView;
    }

    @Override
    public final void handle(Object source, Map params) {
        String height;
        if (!(params == null || (height = (String) params.get("height")) == null || TextUtils.isEmpty(height))) {
            try {
                int parsedHeight = Integer.parseInt(height);
                synchronized (this.view) {
                    // Layout is requested only on a change: a height of "250" does nothing when
                    // the content height is already 250.
                    if (WebView.getContentHeight(this.view) != parsedHeight) {
                        WebView.setContentHeight(this.view, parsedHeight);
                        this.view.requestLayout();
                    }
                }
            } catch (Exception e) {
                // A non-numeric height such as "abc" makes parseInt throw, and that is logged
                // here.
                Logger.error("Exception occurred while getting webview content height", e);
            }
        }
    }
}
