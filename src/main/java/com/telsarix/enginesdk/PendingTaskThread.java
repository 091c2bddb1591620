package com.telsarix.enginesdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one job on a new thread: the job's execute(), then waits for the task given to follow (a
 * cancel runs while the scan it cancels is still going, and reports after it has ended), then
 * hands the result to the job's done() on the main thread. An SDKContext given as owner is marked
 * pending meanwhile. execute returns 1 when the job was handed over, -1 when it could not be.
 */
public class PendingTaskThread {
    private static final String TAG = "PendingTaskThread";

    public interface TaskRunnable {
        int execute();

        void done(int result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public int execute(final SDKContext owner, final TaskRunnable runnable, final PrePendingTask waitFor) {
        if (runnable == null) {
            return -1;
        }
        if (owner != null) {
            owner.setStatePending(true);
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int result;
                try {
                    result = runnable.execute();
                } catch (Throwable t) {
                    Log.w(TAG, "task failed: " + t);
                    result = -1;
                }
                CountDownLatch lock = waitFor != null ? waitFor.getLock() : null;
                if (lock != null) {
                    try {
                        lock.await();
                    } catch (InterruptedException e) {
                        Log.w(TAG, "wait interrupted");
                    }
                }
                final int ret = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (owner != null) {
                            owner.setStatePending(false);
                        }
                        runnable.done(ret);
                    }
                });
            }
        }, TAG);
        try {
            thread.start();
        } catch (Throwable t) {
            Log.w(TAG, "cannot start: " + t);
            if (owner != null) {
                owner.setStatePending(false);
            }
            return -1;
        }
        return 1;
    }
}
