package com.telsarix.enginesdk;

import java.util.concurrent.CountDownLatch;

/**
 * A task that others may have to wait for: its latch reaches zero when it has finished.
 */
public interface PrePendingTask {
    /**
     * A waiter blocks in await until the count reaches zero, so the task has to count it down on
     * every ending path, failure included.
     */
    CountDownLatch getLock();
}
