// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

import android.content.Context;

public final class AppMetricsContext {
    public final Context context;
    public final AppMetrics metrics;

    public AppMetricsContext(Context context, AppMetrics metrics) {
        this.context = context;
        this.metrics = metrics;
    }
}
