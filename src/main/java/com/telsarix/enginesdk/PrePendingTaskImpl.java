package com.telsarix.enginesdk;

import java.util.concurrent.CountDownLatch;

/**
 * A PrePendingTask with its own latch, counted down by whoever runs the job.
 */
public class PrePendingTaskImpl implements PrePendingTask {
    /**
     * A count of one: a single countDown releases every waiter, and any later countDown does
     * nothing.
     */
    private final CountDownLatch lock = new CountDownLatch(1);

    @Override
    public CountDownLatch getLock() {
        return lock;
    }
}
