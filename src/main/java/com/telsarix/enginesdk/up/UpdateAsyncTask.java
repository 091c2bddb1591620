package com.telsarix.enginesdk.up;

import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.telsarix.enginesdk.ConnectivityChangeReceiver;
import com.telsarix.enginesdk.PrePendingTask;
import com.telsarix.enginesdk.SDKCommandLog;
import com.telsarix.enginesdk.SDKLogger;
import com.telsarix.enginesdk.SDKManager;
import com.telsarix.enginesdk.SDKVerify;
import com.telsarix.enginesdk.TaskObserver;
import com.telsarix.enginesdk.Updater;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * 엔진 업데이트 과정을 수행하는 백그라운드 스레드에 해당한다.
 * <p>
 * UpdateAsyncTask 는 엔진에 업데이트를 요청하고, 업데이트의 진행과정과 완료 결과를 {@link UpdateCallback} 객체를 사용해서 클라이언트에 전달한다.
 * </p>
 *
 */
public class UpdateAsyncTask extends AsyncTask<String, Integer, UpdateResult> implements ConnectivityChangeReceiver.Observer, PrePendingTask {
    private final static String TAG = "Updater";

    private static UpdateAsyncTask INSTANCE = null;
    private static CountDownLatch LOCK = null;

    private UpdateElement mUpdateElement;
    private UpdateResult mUpdateResult;
    private UpdateCallback mUpdateCallback;
    private UpdateProgressUIThread mUpdateUIThread;
    private EngineManagerWrapper mEngineManager;

    private volatile boolean mIsNativeUpdating;
    private String mPackageName;
    private int mUpdateResultCode;
    private int mTid;
    private boolean mApproveUpdateAfterNetworkChange;
    private final TaskObserver mTaskObserver;

    /**
     * 엔진 업데이트를 수행하기 위해 AsyncTask 를 생성한다.
     *
     * @param updateElement 엔진 업데이트 수행에 필요한 정보 객체
     * @param updateCallback 업데이트 진행 및 결과를 전송하기 위한 콜백
     * @param taskObserver Task 상태를 전달하기 위한 Observer
     */
    private UpdateAsyncTask(@NonNull UpdateElement updateElement, @NonNull UpdateCallback updateCallback, final TaskObserver taskObserver) {
        mTid = -1;
        mApproveUpdateAfterNetworkChange = true;   // 업데이트 진행 중 네트워크가 끊어졌을 때의 동작을 지정하는 변수 true : 계속 진행, false : 업데이트 종료
        mUpdateElement = updateElement;
        mUpdateResult = new UpdateResult();
        mUpdateCallback = updateCallback;
        mUpdateUIThread = new UpdateProgressUIThread();
        mEngineManager = new EngineManagerWrapper(this);
        mPackageName = updateElement.getContext().getPackageName();
        mTaskObserver = taskObserver;
    }

    // 네트워크 변경(해제, 연결) 이벤트를 전달 받았을 때의 동작을 지정한다.
    @Override
    public void update(final int networkType) {
        // Network option 1 with network type 0 cancels the running update. It also marks the
        // cancel so doInBackground reports -1036 instead of -1031.
        if (mUpdateElement.getNetworkOpt() == Updater.NETWORK_OPTION.OPT_WIFI && networkType == ConnectivityManager.TYPE_MOBILE) {
            mApproveUpdateAfterNetworkChange = false;
            mEngineManager.cancelSuarez();
        }
    }

    /**
     * 엔진 업데이트를 위한 AsyncTask 를 생성한다.
     *
     * <p>
     * <b>준비 단계</b>
     * 클라이언트는 미리 엔진에서 요구하는 아래의 인자들을 미리 생성한다. <br/>
     * </p>
     *
     * <p>
     * <b>시작 단계</b>
     * {@link AsyncTask#execute(Object[]) AsyncTask.execute()}를 호출을 통해 배경스레드로 백신엔진 업데이트가 시작된다.<br/>
     * </p>
     *
     * <p>
     * <b>진행 단계</b>
     * 생성된 {@link UpdateProgressUIThread} 객체를 실행을 통해 엔진 업데이트 진행 상태를
     * {@link UpdateCallback#onUpdateProgress(int, int, int, int, int, int)}을 통해 전송한다.<br/>
     * </p>
     *
     * <p>
     * <b>결과 전송 단계</b>
     * 엔진 업데이트가 종료되고 나면..<br/>
     * </p>
     * <ul>
     * <li>UI스레드에서 {@link UpdateCallback#onComplete(int, UpdateResult)},{@link UpdateCallback#onCancel(int, UpdateResult)},{@link UpdateCallback#onError(int, UpdateResult)} 를 호출해서 엔진 업데이트 결과를 클라이언트에 전달한다.<br/>
     * </ul>
     *
     * <p>
     * <b>완료 단계</b>
     * 진행 상태 스레드의 종료를 기다린 뒤 업데이트 자원을 해제한다.
     * </p>
     *
     * @param updateElement 엔진 업데이트 수행에 필요한 정보 객체
     * @param updateCallback 업데이트 진행 및 결과를 전송하기 위한 콜백
     * @param taskObserver Task 의 상태를 전달하기 위한 Observer
     * @return 새 인스턴스를 생성했으면 true, 이미 인스턴스가 있으면 false
     * @throws IllegalArgumentException updateElement 또는 updateCallback 이 null 인 경우 예외가 발생한다.
     */
    public static boolean initialize(@NonNull UpdateElement updateElement, @NonNull UpdateCallback updateCallback, final TaskObserver taskObserver) throws IllegalArgumentException {
        // Double-checked creation under the class lock, so only one update task exists at a time.
        // A second call returns false until closeUpdate() clears INSTANCE.
        if (INSTANCE == null) {
            synchronized (UpdateAsyncTask.class) {
                if (INSTANCE == null) {
                    // The null checks run only when no instance exists yet. While an update is
                    // alive, null arguments just return false.
                    if (updateElement == null)
                        throw new IllegalArgumentException("UpdateAsyncTask cannot be null.");

                    if (updateCallback == null)
                        throw new IllegalArgumentException("UpdateAsyncTask cannot be null.");

                    INSTANCE = new UpdateAsyncTask(updateElement, updateCallback, taskObserver);
                    return true;
                }
            }
        }

        return false;
    }

    public static UpdateAsyncTask getInstance() {
        return INSTANCE;
    }

    /**
     * 엔진 업데이트를 수행한다.
     *
     * @param params params[0] 은 사용권 유효성 확인에 사용된다.
     * @return 엔진 업데이트 결과 정보
     */
    @WorkerThread
    @Override
    protected UpdateResult doInBackground(String... params) {
        mIsNativeUpdating = true;

        // .down 파일이 있다면 삭제한다.
        String updateDownFilename = mUpdateElement.getContext().getFilesDir().getAbsolutePath() + "/telsarix/engine/SUarez/.su.down";
        File updateDownFile = new File(updateDownFilename);
        if(updateDownFile.exists())
            updateDownFile.delete();

        mUpdateUIThread.start();
        // Created on the worker thread. getLock() returns null until doInBackground gets this far,
        // and again after closeUpdate().
        LOCK = new CountDownLatch(1);

        // Registered only for the length of startUpdate, so network events can only cancel a
        // running native update.
        ConnectivityChangeReceiver.register(this);
        {
            // 업데이트 엔진 업데이트를 수행한다.
            mUpdateResultCode = mEngineManager.startUpdate(mUpdateElement, mUpdateResult);
        }
        ConnectivityChangeReceiver.remove(this);

        // 네트워크 변경으로 취소된 경우 별도의 코드로 구분한다.
        if (mUpdateResultCode == -1031 && !mApproveUpdateAfterNetworkChange)
            mUpdateResultCode = -1036;

        SDKLogger.normalLog(TAG, "[UpdateAsyncTask] Update result: " + mUpdateResultCode);

        // Must be cleared before returning. Otherwise the progress thread keeps looping, and
        // closeUpdate() blocks forever in join().
        mIsNativeUpdating = false; // 업데이트가 끝났으면UpdateProgressUIThread 를 종료시키기 위해
        // When the engine already ended with -3017 or -401, the re-init, license check and file
        // verification are skipped and that code is kept.
        if (mUpdateResultCode != -3017 &&
                mUpdateResultCode != -401) {
            if ( mEngineManager.initUpdater(mUpdateElement.getTelsarixPath(), mUpdateElement.getSDKVersion()) != 0 ) {
                SDKLogger.normalLog(TAG, "[UpdateAsyncTask] initUpdater failed");
                mUpdateResultCode = -3017;
            }
            else if ( mEngineManager.checkLicenseValidity(params[0], mPackageName) != 0 ) {
                SDKLogger.normalLog(TAG, "[UpdateAsyncTask] checkLicenseValidity failed");
                mUpdateResultCode = -3017;
            }
            else {
                // 업데이트가 취소된 경우(-1031) 업데이트된 파일들에 대한 검증을 생략한다.
                if (mUpdateResultCode != -1031) {
                    SDKVerify sdkVerify = new SDKVerify();
                    boolean result = sdkVerify.verifyFiles(mUpdateResult.getUpdatedFiles());

                    if (result == false)
                        mUpdateResultCode = -3017;
                }
            }
        }

        return mUpdateResult;
    }

    /**
     * 엔진업데이트 진행상태를 전송한다.
     *
     * @param values 진행상황을 나타내는 파라미터
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (mUpdateCallback != null) {
            // Expects exactly six values in the order percent, step, down, totalDown, copy,
            // totalCopy. Fewer values would throw an index exception.
            mUpdateCallback.onUpdateProgress(values[0], values[1], values[2],
                    values[3], values[4], values[5]
            );
        }
    }

    /**
     * 엔진 업데이트 결과를 클라이언트의 콜백으로 전송한다.
     *
     * @param result 엔진 업데이트 결과 정보를 가지고 있다.
     */
    @Override
    protected void onPostExecute(UpdateResult result) {
        super.onPostExecute(result);

        // The observer is told the result code before any client callback runs.
        mTaskObserver.done(mUpdateResultCode);

        SDKCommandLog cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.UPDATER, true, 8);
        cmdCBLog.printStart();

        if (mUpdateResultCode >= 0) {
            mUpdateCallback.onComplete(mUpdateResultCode, result);
        } else {
            if (mUpdateResultCode == -1031) {
                mUpdateCallback.onCancel(mUpdateResultCode, result);
            } else {
                if (mUpdateResultCode == -3017 ||
                        mUpdateResultCode == -401) {
                    // The TID of the thread delivering this result is saved.
                    // unlockIfNeedRestoreAll() will only close the task when called with this same
                    // TID.
                    INSTANCE.mTid = android.os.Process.myTid();
                    mUpdateCallback.onError(mUpdateResultCode, result);
                } else {
                    mUpdateCallback.onError(mUpdateResultCode, result);
                }
            }
        }

        cmdCBLog.printDone(mUpdateResultCode);
        // Runs for every result code, including -3017 and -401. So a later
        // unlockIfNeedRestoreAll() usually finds INSTANCE already null.
        closeUpdate();
    }

    private boolean isCancelled(UpdateResult updateResult, CallbackInfo callbackInfo) {
        // Counts as cancelled when the step never reached copying (step 1 or 2, or 0), or when the
        // final counts differ from the last totals the polling thread saw.
        return getStep(updateResult.getDownCount(), updateResult.getTotalDownCount(), updateResult.getCopyCount(), updateResult.getTotalCopyCount()) <= 2 ||
                updateResult.getDownCount() != callbackInfo.getTotalDownCount() ||
                updateResult.getCopyCount() != callbackInfo.getTotalCopyCount();
    }

    @Override
    public CountDownLatch getLock() {
        return LOCK;
    }

    private int getPercent(final int downCount, final int totalDownCount, final int copyCount, final int totalCopyCount) {
        int percent = 0;

        // With both totals 0 the engine has not yet reported any work, so a fixed 10 is shown.
        // With counts still 0 after a total is known, percent stays 0.
        if (totalDownCount == 0 && totalCopyCount == 0) {
            // 진행 중
            percent = 10;
        } else if (copyCount > 0) {
            if (totalCopyCount == 0) {
                percent = 100;
            } else {
                // Copying makes up the last quarter, 75 to 100. For example, 2 of 4 files copied
                // gives 75 + 25*2/4 = 87. Multiplying before dividing keeps integer division from
                // cutting every partial step to 0.
                percent = 75 + 25 * copyCount / totalCopyCount;
            }
        } else if (downCount > 0) {
            if (totalDownCount == 0) {
                percent = 75;
            } else {
                // Downloading covers 10 to 75. For example, 3 of 13 files downloaded gives 10 +
                // 65*3/13 = 25.
                percent = 10 + 65 * downCount / totalDownCount;
            }
        }

        return percent;
    }

    private int getStep(final int downCount, final int totalDownCount, final int copyCount, final int totalCopyCount) {
        int step = 0;

        if (totalDownCount == 0 && totalCopyCount == 0) {
            step = 1;
        } else if (copyCount > 0) {
            step = 3;   // UPDATE
        } else if (downCount > 0) {
            step = 2;   // DOWNLOAD
        }

        return step;
    }

    /**
     * Waits for the progress thread to finish, releases LOCK waiters, then drops the singleton so
     * initialize() can create a new task.
     */
    private void closeUpdate() {
        if (UpdateAsyncTask.getInstance() != null) {
            try {
                mUpdateUIThread.join();
            } catch (InterruptedException e) {
            }

            LOCK.countDown();
            LOCK = null;
            mTid = -1;
            mUpdateUIThread = null;
            mEngineManager = null;
            UpdateAsyncTask.INSTANCE = null;
        }
    }

    /**
     * 엔진 손상 또는 실패 코드로 업데이트가 끝난 경우, 결과를 전달한 스레드의 TID 가 일치하면 업데이트를 종료하고 잠금을 해제한다.
     *
     * @param updateTid 업데이트 결과를 전달한 스레드의 TID
     */
    public static void unlockIfNeedRestoreAll(int updateTid) {
        if (UpdateAsyncTask.getInstance() != null) {
            // Acts only for the -3017 and -401 results, and only when the TID matches the one
            // recorded in onPostExecute.
            if (INSTANCE.mUpdateResultCode == -3017
                    || INSTANCE.mUpdateResultCode == -401) {

                if (INSTANCE.mTid == updateTid)
                    UpdateAsyncTask.getInstance().closeUpdate();
            }
        }
    }

    /**
     * 엔진 업데이트 진행 정보 중 일부를 UI 스레드를 통해서 클라이언트에게 전달한다.
     */
    private class UpdateProgressUIThread extends Thread {
        final int MAX_TOTAL_PROGRESS = 100;

        @Override
        public void run() {
            CallbackInfo callbackInfo = new CallbackInfo();

            // An initial all-zero report is sent before any engine info is read.
            publishProgress(0, 0, 0, 0, 0, 0);

            // 엔진의 업데이트 정보를 통해 업데이트 진행상태 전달
            int percent;
            int step;
            int downCount;
            int totalDownCount;
            int copyCount;
            int totalCopyCount;
            while (mIsNativeUpdating) {
                // When getUpdateInfo fails, the loop retries without sleeping until the update
                // ends.
                if (mEngineManager.getUpdateInfo(callbackInfo) == 0) {
                    downCount = callbackInfo.getCurrentDownCount();
                    totalDownCount = callbackInfo.getTotalDownCount();
                    copyCount = callbackInfo.getCurrentCopyCount();
                    totalCopyCount = callbackInfo.getTotalCopyCount();

                    percent = getPercent(downCount, totalDownCount, copyCount, totalCopyCount);
                    step = getStep(downCount, totalDownCount, copyCount, totalCopyCount);

                    publishProgress(percent, step, downCount, totalDownCount, copyCount, totalCopyCount);

                    try {
                        Thread.sleep(100); // 0.1 sec
                    } catch (InterruptedException ie) {
                    }
                }
            }

            // 엔진 업데이트가 끝이 났으면, 해당 정보로 업데이트 진행 상태를 전달한다.
            downCount = mUpdateResult.getDownCount();
            totalDownCount = mUpdateResult.getTotalDownCount();
            copyCount = mUpdateResult.getCopyCount();
            totalCopyCount = mUpdateResult.getTotalCopyCount();

            percent = getPercent(downCount, totalDownCount, copyCount, totalCopyCount);
            step = getStep(downCount, totalDownCount, copyCount, totalCopyCount);

            publishProgress(percent, step, downCount, totalDownCount, copyCount, totalCopyCount);

            // 업데이트 취소가 되지 않았거나 성공했을 경우 100프로로 표시하고 종료
            if (!isCancelled(mUpdateResult, callbackInfo)
                    || mUpdateResultCode == 0 || mUpdateResultCode == 2) {
                percent = MAX_TOTAL_PROGRESS;

                publishProgress(percent, step, downCount, totalDownCount, copyCount, totalCopyCount);
            }
        }
    }

}
