/*
 * Builds an AppMetricsContext from the values of a context provider and a metrics provider.
 */
package app.ads.bridge;

import android.content.Context;

public final class ContextBoundFactory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<AppMetrics> metricsProvider;

    public ContextBoundFactory(Provider<Context> contextProvider, Provider<AppMetrics> metricsProvider) {
        this.contextProvider = contextProvider;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public final Object get() {
        // Each call reads both providers again and returns a new object; nothing is cached between
        // calls.
        return new AppMetricsContext(this.contextProvider.get(), this.metricsProvider.get());
    }
}
