// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

import java.lang.reflect.Method;
import java.util.concurrent.Future;

public interface AdLoader {
    Method lookupMethod(String name, String signature);

    MetricsSink getMetricsSink();

    Future<?> getSignalTask();

    SignalProtos.Signal getCachedSignal();

    boolean isGassAvailable();
}
