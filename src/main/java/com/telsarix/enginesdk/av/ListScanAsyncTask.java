/*
 * Runs one list scan at a time as an AsyncTask, kept in a static singleton. initialize() creates
 * the task and a one-count latch only if no task exists. doInBackground starts a polling thread,
 * runs the blocking scanList call, logs the result, then stops and joins the poller. The poller
 * reads scan status every 300 ms and publishes monotonic 0–100 progress, which onProgressUpdate
 * forwards to the callback. onPostExecute notifies the observer and calls one callback method
 * chosen by the result code. It then releases the latch and clears the singleton so a new task can
 * be initialized.
 */
package com.telsarix.enginesdk.av;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.telsarix.enginesdk.PrePendingTask;
import com.telsarix.enginesdk.SDKCommandLog;
import com.telsarix.enginesdk.SDKManager;
import com.telsarix.enginesdk.TaskObserver;

import java.util.concurrent.CountDownLatch;

/**
 * @hide
 * This class performs a Multi Scan(ListScan) in the background.
 */
public final class ListScanAsyncTask extends AsyncTask<Void, java.lang.Integer, Void> implements PrePendingTask
{
    private final TaskObserver taskObserver;
    private final ListScanElement element;
    private final ListScanCallback callback;
    private EngineManagerWrapper wrapper;
    private ScanProgressUIThread scanUIThread;
    private int resultCode;
    private ListScanResult scanResult;

    /**
     * Set by initialize and cleared in onPostExecute, so at most one task exists between those two
     * points.
     */
    private static ListScanAsyncTask INSTANCE = null;
    private final int SLEEP_MILLISECONDS = 300;
    /**
     * Written by the background thread and read by the poller. Because it is volatile, the
     * resultCode and scanResult set before it turns false are visible to the poller after its loop
     * ends.
     */
    private volatile boolean isNativeScanning;
    /**
     * Static, so getLock returns whichever task's latch is current, or null once a task has
     * finished and no new one has been initialized.
     */
    private static CountDownLatch lock = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public CountDownLatch getLock() { return lock; }

    private ListScanAsyncTask(final ListScanElement e, final ListScanCallback cb, final TaskObserver to) {
        this.element = e;
        this.callback = cb;
        this.wrapper = new EngineManagerWrapper(this);
        this.scanUIThread = new ScanProgressUIThread();
        this.taskObserver = to;
    }

    /**
     * Returns whether the task initialization was successful or not.
     * (A task must be completed before reinitialization.)
     *
     * @param element The {@link ListScanElement} object which has the information of what to scan.
     * @param callback The {@link ListScanCallback} object which handles the result of the scanning.
     * @param observer The {@link TaskObserver} object which is notified when the task is done.
     * @return True if the initialization is succeed else false.
     */
    public static boolean initialize(@NonNull ListScanElement element
            , @NonNull ListScanCallback callback, @NonNull TaskObserver observer)
    throws IllegalArgumentException {
        // The outer null check skips locking once a task exists; the inner check stops two racing
        // callers from both creating one. Arguments are validated only when a new task will
        // actually be made.
        if (INSTANCE == null) {
            synchronized (ListScanAsyncTask.class) {
                if (INSTANCE == null) {
                    if (element == null) throw new IllegalArgumentException("ListScanElement cannot be null.");
                    if (callback == null) throw new IllegalArgumentException("ListScanCallback cannot be null.");
                    if (observer == null) throw new IllegalArgumentException("TaskObserver cannot be null.");

                    INSTANCE = new ListScanAsyncTask(element, callback, observer);
                    lock = new CountDownLatch(1);
                    return true;
                }
            }
        }
        // A task already exists, so the new element and callback are ignored.
        return false;
    }

    /**
     * Gets an instance of {@link ListScanAsyncTask}.
     *
     * @return An instance of {@link ListScanAsyncTask}.
     * If the task is not initialized, it will return null.
     */
    public static ListScanAsyncTask getInstance() {
        return INSTANCE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Void doInBackground(Void... params)
    {
        isNativeScanning = true;
        scanUIThread.start();
        // Reports zero before any status is available; the poller may publish 0 again later.
        publishProgress(0, 0, 0);

        scanResult = new ListScanResult();
        // Blocks until the engine finishes. Per onPostExecute, -100 means cancelled, other
        // negatives mean error, and anything else means complete.
        resultCode = wrapper.scanList(element, scanResult);

        ScanResultLogger.getInstance().writeListScanResult(resultCode, scanResult);

        isNativeScanning = false;
        try
        {
            // Waits for the poller to leave its loop and publish its final 100% before the
            // background work returns.
            scanUIThread.join();
        }
        catch (InterruptedException ie) { }

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onProgressUpdate(java.lang.Integer... values)
    {
        super.onProgressUpdate(values);
        if (callback != null) callback.onUpdateProgress(values[0], values[1], values[2]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);

        SDKCommandLog cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.ANTI_VIRUS, true, 9);
        cmdCBLog.printStart();

        // The observer is told first, before the callback and before the latch is released.
        taskObserver.done(0);

        if (callback == null) {
            cmdCBLog.printDone(-101);
            return;
        }

        if (resultCode == -100) callback.onCancel(resultCode, element, scanResult);
        else if (resultCode < 0)
        {
            callback.onScanError(resultCode, element);
            // On error no result is passed, and the partial result is dropped after the callback
            // returns.
            scanResult = null;
        }
        else callback.onComplete(resultCode, element, scanResult);

        // reset the instance.
        lock.countDown();
        // countDown releases any thread waiting on getLock(). Nulling the static fields afterwards
        // lets initialize create the next task.
        lock = null;
        INSTANCE = null;

        cmdCBLog.printDone(resultCode);
    }

    private boolean isScanStopped() { return !isNativeScanning; }

    private class ScanProgressUIThread extends Thread
    {
        final int MAX_PROGRESS = 100;
        int progress = 0;

        @Override
        public void run()
        {
            ListScanResult currentResult = new ListScanResult();

            // Stops once doInBackground clears isNativeScanning after scanList returns.
            while (!isScanStopped())
            {
                wrapper.getScanStatus(currentResult);

                int totalCnt = currentResult.getTotalCount();
                // A zero total means the engine has not reported its file count yet. Skipping
                // avoids dividing by zero.
                if (totalCnt == 0)
                {
                    sleep();
                    continue;
                }

                int completedCnt = currentResult.getCompletedCount();
                // Once completed reaches the total, publishing stops and the last step is left to
                // the post-loop 100% report.
                if (totalCnt <= completedCnt)
                {
                    sleep();
                    continue;
                }

                // Integer percentage. For example, 3 of 10 gives 3 * 100 / 10 = 30.
                int progress = completedCnt * MAX_PROGRESS / totalCnt;
                increaseProgress(progress, completedCnt, totalCnt);

                sleep();
            }

            // Full progress is reported only when scanList returned 0. On errors or cancel,
            // progress stops at its last published value.
            if (resultCode == 0)
                increaseProgress(MAX_PROGRESS, scanResult.getCompletedCount(), scanResult.getTotalCount());
        }

        /**
         * Publishes every integer from the current progress up to `to`, inclusive, so progress
         * never goes backward. For example, with progress at 31 and `to` at 30, nothing is sent;
         * with progress at 0 and `to` at 30, 0 through 30 are sent and progress ends at 31.
         */
        private void increaseProgress(int to, int completedCnt, int totalCnt)
        {
            while (progress <= to) publishProgress(progress++, completedCnt, totalCnt);
        }

        private void sleep()
        {
            try { Thread.sleep(SLEEP_MILLISECONDS); }
            catch (InterruptedException ie) { }
        }
    }
}
