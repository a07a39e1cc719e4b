// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.events;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
