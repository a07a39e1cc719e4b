/*
 * Base for tasks that look up a method by name and signature through the loader, run a subclass's
 * load with it, and report how long the load took to the loader's metrics sink. execute stores the
 * method it finds in a field before it calls load, so load can use that method.
 */
package app.ads.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class AsyncLoadTask implements Callable {
    public final SignalProtos.Signal.AdListener listener;
    public final String methodName;
    public final String methodSignature;
    public Method method;
    public final AdLoader loader;
    public final String simpleName = getClass().getSimpleName();
    public final int metricValue;
    public final int metricId;

    public AsyncLoadTask(AdLoader loader, String methodName, String methodSignature, SignalProtos.Signal.AdListener listener, int metricValue, int metricId) {
        this.loader = loader;
        this.methodName = methodName;
        this.methodSignature = methodSignature;
        this.listener = listener;
        this.metricValue = metricValue;
        this.metricId = metricId;
    }

    public abstract void load() throws IllegalAccessException, InvocationTargetException;

    public Void execute() throws Exception {
        try {
            long nowNanos = System.nanoTime();
            this.method = this.loader.lookupMethod(this.methodName, this.methodSignature);
            // When the lookup finds nothing, the task ends quietly: load is skipped and no metric
            // is recorded.
            if (this.method == null) {
                return null;
            }
            load();
            MetricsSink metricsSink = this.loader.getMetricsSink();
            // Integer.MIN_VALUE in metricValue turns recording off. Elapsed time is in microseconds:
            // 2,500,000 ns records 2500.
            if (metricsSink != null && this.metricValue != Integer.MIN_VALUE) {
                metricsSink.record(this.metricId, this.metricValue, (System.nanoTime() - nowNanos) / 1000);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            // reflection failures are ignored
        }
        // A reflection failure in load skips the metric and still returns null, while any other
        // exception reaches the caller of call.
        return null;
    }

    /**
     * Lets the task be submitted to an executor; the result is always null.
     */
    @Override
    public Object call() throws Exception {
        return execute();
    }

}
