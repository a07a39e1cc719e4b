// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

public class WebView {
    private int contentHeight;

    public static int getContentHeight(WebView view) {
        return view.contentHeight;
    }

    public static void setContentHeight(WebView view, int height) {
        view.contentHeight = height;
    }

    public void requestLayout() {
    }
}
