// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

import java.util.Map;

public interface EventHandler {
    void handle(Object source, Map params);
}
