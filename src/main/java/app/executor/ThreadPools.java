/*
 * Lazily builds one shared set of executors: two fixed-size pools for network and disk work, plus
 * an executor that posts to the main thread. Both pools share one thread factory, so all their
 * threads run at background priority. Callers reach the executors through getInstance and the
 * getters.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static volatile ThreadPools instance;

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public final ThreadPoolExecutor networkPool;
    public final ThreadPoolExecutor diskPool;
    public final Executor mainThreadExecutor;

    public ThreadPools() {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);

        // Core and maximum sizes are equal and the queue is unbounded, so with 4 CPUs each pool
        // keeps at most 8 threads and further tasks wait in the queue.
        networkPool = new ThreadPoolExecutor(cpuCount * 2, cpuCount * 2,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory);

        diskPool = new ThreadPoolExecutor(cpuCount * 2, cpuCount * 2,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory);

        mainThreadExecutor = new MainThreadExecutor();
    }

    public static ThreadPools getInstance() {
        // Double-checked locking: because the field is volatile, a thread that sees it non-null
        // also sees the fully built pools.
        if (instance == null) {
            synchronized (ThreadPools.class) {
                if (instance == null) {
                    instance = new ThreadPools();
                }
            }
        }
        return instance;
    }

    public ThreadPoolExecutor getNetworkPool() {
        return networkPool;
    }

    public ThreadPoolExecutor getDiskPool() {
        return diskPool;
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

}
