/*
 * Creates threads that set their own priority to a fixed value before running the given task, and
 * run the task even if setting the priority fails.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The one-argument call changes the priority of the calling thread, so it has
                    // to run inside the new thread rather than in newThread.
                    Process.setThreadPriority(priority);
                } catch (Throwable t) {
                    // priority could not be applied; run the task anyway
                }
                r.run();
            }
        };
        return new Thread(runnable);
    }
}
