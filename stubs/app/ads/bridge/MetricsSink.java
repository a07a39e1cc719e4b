// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

public interface MetricsSink {
    void record(int metricId, int value, long elapsedMicros);
}
