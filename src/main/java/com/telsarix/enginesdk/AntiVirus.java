/*
 * Wraps a native antivirus engine behind one process-wide instance: setContext builds it once, the
 * constructor registers the signature files and the ABI-specific engine library with initialize,
 * and load must bring the engine up before other calls pass checkEngineState. Every public call
 * opens a numbered command with commandManager, logs start and end through SDKLogger, and closes
 * the command in a finally block, or in a completion callback when the work runs on another
 * thread. Single scans, cancels and file sending run on PendingTaskThread workers, while list
 * scans run on ListScanAsyncTask. The synchronized taskState bit mask keeps a second cancel, send
 * or stop from starting while one of the same kind is still flagged.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.telsarix.enginesdk.av.EngineManagerWrapper;
import com.telsarix.enginesdk.av.ListScanAsyncTask;
import com.telsarix.enginesdk.av.ListScanCallback;
import com.telsarix.enginesdk.av.ListScanElement;
import com.telsarix.enginesdk.av.MalwareInfo;
import com.telsarix.enginesdk.av.ScanResultLogger;
import com.telsarix.enginesdk.av.SendingFileProperties;
import com.telsarix.enginesdk.av.SingleScanCallback;
import com.telsarix.enginesdk.av.SingleScanElement;
import com.telsarix.enginesdk.exception.PatchRequiredException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * The instance lives in the static ANTIVIRUS_CONTEXT and the engine wrapper in the static
 * ENGINE_MANAGER. destroy clears both together, after which checkEngineState rejects every API
 * call until setContext builds a new instance.
 */
public class AntiVirus extends SDKContext {

    // 실행에 필요한 라이브러리 이름
    private static final String LIB_NAME = "libavengine.so";

    // asset 에 패키징된 라이브러리 이름
    private static final String PACKED_LIB_NAME = "libavengine";

    // 서명파일 이름들
    private static final String RULE_NAME_FILE_NAME = "v3mobilen.v3d";
    /**
     * These two names and RULE_NAME_FILE_NAME go into the constructor's asset map with a null
     * value. getSignatureVersion later reads RULE_NAME_FILE_NAME back as a key of the version map.
     */
    private static final String RULE_SIG_FILE_NAME = "v3mobiled.v3d";
    private static final String RULE_SIG_FILE_NAME2 = "v3mobiled2.v3d";

    // 파일 해시를 저장하는 로그 명
    private static final String FILE_HASH_LOG = "hash.log";

    // 스캔 결과를 저장하는 로그 명.
    private static final String FILE_RESULT_LOG = "malware.log";

    // 리포트 파일에서 제외되는 디렉토리 명.
    private static final String[] REPORT_EXCLUSION_DIRS = {"unzip", "caches", "shadow"};

    // 이 모듈에서 output 으로 사용되는 모든 소스는 "av" 로 관리된다.
    private static final String MODULE_DIR = "av";

    /**
     * TAG tags every log line here and is also returned by getModuleName, so changing it changes
     * both.
     */
    private static final String TAG = "AV";

    // 생성자를 통해 1회 생성된 객체를 이용해 모든 동작 수행.
    private static volatile AntiVirus ANTIVIRUS_CONTEXT = null;
    /**
     * Kept static so the static nested SingleScanRunnable can reach the engine without an outer
     * reference. Each constructor run assigns it, and destroy sets it to null.
     */
    private static volatile EngineManagerWrapper ENGINE_MANAGER = null;

    /**
     * Fetched once when the class loads. The scan methods ask it about operation bits 1, 2, 4 and
     * 8 to reject PUA, non-installed, recursive and cloud scans.
     */
    private static SDKOperationManager operationManager = SDKOperationManager.getInstance();

    /**
     * Each public call creates a command with its own id and destroys it when done. The ids are 1
     * load, 2 unload, 3 and 4 API levels, 5 to 7 versions, 8 and 9 scans, 10 cancel, 11 to 14 file
     * sending, 20 patch check and 21 setEngineInfo.
     */
    private SDKCommandManager commandManager;
    private MMSVManager mmsvManager;
    /**
     * Shared by every single scan. cancel, startSendingFiles and stopSendingFiles each create
     * their own PendingTaskThread instead.
     */
    private PendingTaskThread pendingTaskThread;

    //==============================================================================================
    // operation parameters
    private final String ENGINE_PATH;
    /**
     * Bit mask of TASK_STATE flags. It is read and changed only through the synchronized helpers
     * near the end of the class, so check-and-set happens under the instance lock.
     */
    private int taskState = 0;


    /**
     * Bit flags combined in the taskState field, so a list scan and a file send can be marked at the
     * same time; values must stay distinct powers of two.
     */
    private static class TASK_STATE {
        /**
         * STANDBY is zero, the value taskState holds when no flag is set. No call passes it to the
         * helpers, where a zero mask always counts as present.
         */
        final static int STANDBY = 0;
        final static int LIST_SCAN = 1;
        final static int CANCEL_LIST_SCAN = 2;
        final static int SEND_FILES = 4;
        final static int STOP_SEND_FILES = 8;
    }

    /**
     * Private, so setContext is the only way in. It sets the state to initializing first and to
     * initialized only as the last step, so an exception from any step in between leaves the state
     * at initializing and propagates to setContext.
     */
    private AntiVirus(@NonNull Context base)
            throws IOException, IllegalArgumentException, JSONException, SDKVerify.IntegrityException {
        super(base);

        setState(STATE.STATE_INITIALIZING);

        // The ABI string picks the asset subfolder that holds the packed engine library for this
        // device.
        String abi = EngineManagerWrapper.getCurrentABI();
        // Keys are asset paths under the engine folder, and values are the names passed along for
        // each entry. The signature files carry null, and the library entry maps the packed name
        // to LIB_NAME.
        HashMap<String, String> engine = new HashMap<String, String>();
        // engineLibs: 버전 확인에 필요한 라이브러리들
        engine.put("telsarix/engine/" + RULE_SIG_FILE_NAME, null);
        engine.put("telsarix/engine/" + RULE_SIG_FILE_NAME2, null);
        engine.put("telsarix/engine/" + RULE_NAME_FILE_NAME, null);

        // ABI 별 엔진 라이브러리는 실행용 이름으로 복사된다.
        engine.put("telsarix/engine/" + abi + File.separator + PACKED_LIB_NAME, LIB_NAME);

        // initialize receives all four entries. Because the library is named LIB_NAME here,
        // ENGINE_PATH below and getEngineVersion can both refer to it by that name.
        initialize(engine);

        // The wrapper receives this instance and is the object that every engine call in the class
        // goes through.
        ENGINE_MANAGER = new EngineManagerWrapper(this);
        // Joined with no separator added, for example LOCAL_WORKING_DIR followed directly by
        // "libavengine.so", so LOCAL_WORKING_DIR is expected to end in a separator. load passes
        // this string to loadEngine.
        ENGINE_PATH = LOCAL_WORKING_DIR + LIB_NAME;
        pendingTaskThread = new PendingTaskThread();

        commandManager = new SDKCommandManager(this);
        mmsvManager = MMSVManager.getInstance(this);

        // The result log path works out to the normal log directory, then "av", then
        // "malware.log". SingleScanRunnable.done later writes each result through
        // ScanResultLogger.getInstance.
        ScanResultLogger.initialize(getScanResultLogPath(base));

        setState(STATE.STATE_INITIALIZED);
    }

    @Override
    public String toString() {
        // Returns the simple class name, "AntiVirus", with no state in it.
        return getClass().getSimpleName();
    }

    //==============================================================================================

    static void setContext(@NonNull Context context)
            throws IllegalArgumentException, IOException, JSONException, SDKVerify.IntegrityException {
        // Double-checked locking: the outer test skips the lock once an instance exists, and the
        // inner test stops two threads that both passed the outer test from building twice. The
        // volatile field makes the instance written under the lock visible to readers outside it.
        if (ANTIVIRUS_CONTEXT == null) {
            synchronized (AntiVirus.class) {
                if (ANTIVIRUS_CONTEXT == null) {
                    // The instance commandManager does not exist yet, so a static command with id
                    // 0 is tied to this context's history path. finally destroys it whether the
                    // constructor succeeds or throws.
                    SDKCommandManager.CommandInfo commandInfo = SDKCommandManager.createStaticCommand(
                            0, getCommandHistoryPath(context));

                    try {
                        ANTIVIRUS_CONTEXT = new AntiVirus(context);

                    } finally {
                        SDKCommandManager.destroyStaticCommand(commandInfo);
                    }
                }
            }
        }
    }

    /**
     * Returns null before setContext has succeeded, and again after destroy or an unload that
     * finds the engine already unloaded.
     */
    static AntiVirus getInstance() {
        return ANTIVIRUS_CONTEXT;
    }


    //==============================================================================================
    // Antivirus information

    /**
     * Get the minimum supported Android API level.
     *
     * @return Supported minimum API level
     * @throws IllegalStateException : AntiVirus is not runnable.
     */
    @Override
    public int getMinSupportedAPILevel() {
        // Command id 3. Like the other getters, it follows the pattern: check state, query, log,
        // and always destroy the command.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(3);

        SDKLogger.normalLog(TAG, "getMinSupportedAPILevel start.");

        // The catch logs and rethrows the Throwable. The try body throws only unchecked
        // exceptions, so Java's precise rethrow lets this compile without a throws clause.
        try {
            // 1. 엔진 상태 체크
            checkEngineState();

            // 2. 빌드 넘버 얻어오기
            int buildCounter = EngineInfoManager.getBuildCounter(SDKManager.ENGINE_ID.ANTI_VIRUS);

            // The minimum API level comes from the build counter that EngineInfoManager recorded
            // for the antivirus engine, which setEngineInfo stores after a successful load.
            int result = mmsvManager.getSupportedMinAPILevel(MMSVManager.ID.ANTI_VIRUS, buildCounter);

            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel done, api level: " + result);

            return result;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel error. " + t.toString());
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**
     * Get the maximum supported Android API level.
     *
     * @return Supported maximum API level
     * @throws IllegalStateException : AntiVirus is not runnable.
     */
    @Override
    public int getMaxSupportedAPILevel() {

        // Command id 4. It mirrors getMinSupportedAPILevel but asks mmsvManager for the maximum
        // level.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(4);

        SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel start.");

        try {
            // 1. 엔진 상태 체크
            checkEngineState();

            // 2. 빌드 넘버 얻어오기
            int buildCounter = EngineInfoManager.getBuildCounter(SDKManager.ENGINE_ID.ANTI_VIRUS);

            int result = mmsvManager.getSupportedMaxAPILevel(MMSVManager.ID.ANTI_VIRUS, buildCounter);

            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel done, api level: " + result);

            return result;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel error. " + t.toString());
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**
     * Get each signature file and engine file version
     *
     * @return Map of {"filename", "version"}
     * @throws IllegalStateException Load SDK before read.
     */
    @Override
    public Map<String, String> getVersionAll() throws IllegalStateException {
        // Command id 5. It returns the map EngineInfoManager holds, keyed by file name, which the
        // two single-version getters below also read.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(5);

        try {
            // 1. 상태 확인
            checkEngineState();

            return EngineInfoManager.getVersionAll(SDKManager.ENGINE_ID.ANTI_VIRUS);

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getVersionAll error. " + t.toString());
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**
     * Check engine patch is available
     *
     * @return Need new engine patch (boolean)
     * @throws IllegalStateException Load SDK before read.
     */
    @Override
    public boolean isEnginePatchable() {

        // Starts false, so a true answer ends the command log with -400 and a false answer with 0.
        boolean result = false;

        // The boolean is false for the log of the call itself and true for the logs written inside
        // completion callbacks. The id 20 matches the command id below.
        SDKCommandLog cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ANTI_VIRUS,
                false, 20);
        cmdLog.printStart();

        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(20);

        SDKLogger.normalLog(TAG, "isEnginePatchable start.");

        try {
            // 1. 엔진 상태 체크
            checkEngineState();

            // 2. 패치 필요 여부 체크.
            result = EngineInfoManager.isEnginePatchable(SDKManager.ENGINE_ID.ANTI_VIRUS);

            SDKLogger.normalLog(TAG, "isEnginePatchable done, " + result);

            return result;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "isEnginePatchable error. " + t.toString());
            cmdLog.printThrowable(t);
            // Nulling cmdLog after printThrowable keeps the finally block from writing a second,
            // done record for the same failed call.
            cmdLog = null;
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);

            if (cmdLog != null) {
                if (result) {
                    cmdLog.printDone(-400);

                } else {
                    cmdLog.printDone(0);
                }
            }
        }
    }

    /**
     * Get the version of the signature file.
     *
     * @return Version of the signature file
     * @throws IllegalStateException : AntiVirus is not runnable.
     */
    public String getSignatureVersion() {

        // Command id 6. Map.get gives null when the version map has no entry for the signature
        // name file, and that null is returned as is.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(6);

        SDKLogger.normalLog(TAG, "getSignatureVersion start.");

        try {
            // 1. 엔진 상태 체크
            checkEngineState();

            // 2. getVersion all 를 이용해 읽어온다.
            String result = EngineInfoManager.getVersionAll(SDKManager.ENGINE_ID.ANTI_VIRUS).get(RULE_NAME_FILE_NAME);

            SDKLogger.normalLog(TAG, "getSignatureVersion done, result: " + result);

            return result;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getSignatureVersion error. " + t.toString());
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**
     * Get the version of the engine library.
     *
     * @return Version of the engine library
     * @throws IllegalStateException : AntiVirus is not runnable.
     */
    public String getEngineVersion() {

        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(7);

        SDKLogger.normalLog(TAG, "getEngineVersion start.");

        try {
            // 1. 엔진 상태 체크
            checkEngineState();

            // The key is the runtime name LIB_NAME, not the packed asset name, because the
            // constructor stored the library under LIB_NAME.
            String result = EngineInfoManager.getVersionAll(SDKManager.ENGINE_ID.ANTI_VIRUS).get(LIB_NAME);

            SDKLogger.normalLog(TAG, "getEngineVersion done, result: " + result);

            return result;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getEngineVersion error. " + t.toString());
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    //==============================================================================================
    // Scan APIs

    /**
     * Scan a single APK file presented
     *
     * @param scanElement  Scan context
     * @param cb           Callback after scan
     * @return Asynchronous request result (0. request success, -1. request failure)
     * @throws FileNotFoundException Target is not found.
     * @throws IllegalStateException Load SDK before read.
     */
    public int scan(@NonNull SingleScanElement scanElement, @NonNull SingleScanCallback cb)
            throws IllegalStateException, FileNotFoundException, IllegalArgumentException,
            UnsupportedOperationException {

        // -1 until the worker accepts the job. Only 0 tells the caller and the finally block that
        // the runnable now owns the command.
        int ret = -1;
        // The log id 8 matches the command id and the callback log written in
        // SingleScanRunnable.done, so the request and its result line up in the logs.
        SDKCommandLog cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ANTI_VIRUS,
                false, 8);
        cmdLog.printStart();

        // 아래 PendingTaskThread 를 이용하기 때문에 start 및 done 시 필히 로그를 넣어 주어야 한다.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(8);

        SDKLogger.normalLog(TAG, "scan Single start.");

        try {
            // 1. 상태 확인
            checkEngineState();
            // Checked after checkEngineState, so an unloaded engine is reported first, before any
            // API level comparison.
            checkSupportedAPILevel();

            // 2. 비어있는 파라미터들 확인
            if (scanElement == null) {
                throw new IllegalArgumentException("Invalid SingleScanElement");
            }

            if (cb == null) {
                throw new IllegalArgumentException("Invalid SingleScanCallback");
            }

            // 3-1. PUA Scan
            if (!operationManager.isAllowedOperation(1)
                    && scanElement.getScanScope() > 1) {
                // The scope must exceed 1 to need operation 1. MALWARE_ONLY (1) always passes, and
                // PUA or ALL (3) is rejected when that operation is not allowed.
                throw new UnsupportedOperationException("PUA scan");
            }

            // 3-2. Installed Application Scan
            if (!operationManager.isAllowedOperation(2)
                    && !scanElement.isInstalled()) {
                // With operation 2 disallowed, only elements that report isInstalled may be
                // scanned.
                throw new UnsupportedOperationException("Only installed application scan is supported");
            }

            // 3-3. R-Scan
            if (!operationManager.isAllowedOperation(4)
                    && scanElement.isRecursiveScanOn()) {
                // Operation 4 gates recursive scanning, and operation 8 below gates any cloud scan
                // type other than NONE.
                throw new UnsupportedOperationException("R-Scan");
            }

            // 3-4 Cloud Scan
            if (!operationManager.isAllowedOperation(8)
                    && scanElement.getCloudScanType() != CLOUD_SCAN_TYPE.NONE) {
                throw new UnsupportedOperationException("Cloud scan");
            }

            // 4. 타겟 존재 여부 확인
            String path = scanElement.getTargetPath();
            // This only checks that the path exists. A null target path makes the File constructor
            // throw NullPointerException, which the catch logs and rethrows.
            boolean isFileFound = new File(path).exists();
            if (!isFileFound) {
                throw new FileNotFoundException("Cannot found [" + path + "]");
            }

            // 5. AsyncTask 가 아닌 본형 쓰레드로 수행
            ret = pendingTaskThread.execute(null,
                    new SingleScanRunnable(scanElement, cb, commandInfo), null);

            // The worker's accepted value 1 is mapped to 0 for callers, and every other value
            // becomes -1. For example, a worker return of -3 still reaches the caller as -1.
            if (ret == 1) {
                ret = 0;

                SDKLogger.normalLog(TAG, "scan Single started.");

            } else {
                SDKLogger.normalLog(TAG, "scan Single failed. ret: " + ret);

                ret = -1;
            }

            return ret;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "scan Single error. " + t.toString());
            cmdLog.printThrowable(t);
            cmdLog = null;
            throw t;

        } finally {
            // With ret at 0, SingleScanRunnable.done destroys the command later. Any other value,
            // including -1 left by a thrown exception, means the command is destroyed here.
            if (ret != 0) {
                commandManager.destroyCommand(commandInfo);
            }

            // cmdLog is null only when the catch already recorded the Throwable.
            if (cmdLog != null) {
                cmdLog.printDone(ret);
            }
        }
    }

    /**
     * Scan APK files under the path given as parameter for a list scan.
     *
     * @param listScanElement ListScan context
     * @param taskObserver    Callback after scan
     * @return Asynchronous request result (0. request success, -3. busy)
     * @throws FileNotFoundException Target is not found.
     * @throws IllegalStateException Load SDK before read.
     */
    public int scan(@NonNull ListScanElement listScanElement, @NonNull ListScanCallback taskObserver)
            throws FileNotFoundException, IllegalArgumentException, IllegalStateException,
            UnsupportedOperationException {

        // A successful request returns 0 here. Busy returns -3, and exceptions propagate.
        int ret = -1;
        SDKCommandLog cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ANTI_VIRUS,
                false, 9);
        cmdLog.printStart();

        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(9);

        SDKLogger.normalLog(TAG, "scan List start.");

        try {
            // 1. 상태 확인
            checkEngineState();
            // Throws IllegalStateException while a cancel is flagged. A list scan already in
            // progress is reported instead by ListScanAsyncTask.initialize returning false, which
            // gives -3.
            checkTaskPending(TASK_STATE.CANCEL_LIST_SCAN);
            checkSupportedAPILevel();

            // 2. 비어있는 파라미터들 확인
            if (listScanElement == null) {
                throw new IllegalArgumentException("Invalid SingleScanElement");
            }

            if (taskObserver == null) {
                throw new IllegalArgumentException("Invalid SingleScanCallback");
            }

            // 3-1. PUA Scan
            if (!operationManager.isAllowedOperation(1)
                    && listScanElement.getScanScope() > 1) {
                throw new UnsupportedOperationException("PUA scan");
            }

            // 3-2. Installed Application Scan
            if (!operationManager.isAllowedOperation(2)
                    && listScanElement.getTargetDirectory() != null) {
                // With operation 2 disallowed, any non-null target directory is refused, so only
                // the installed-application list can be scanned.
                throw new UnsupportedOperationException("Only installed application scan is " +
                        "supported");
            }

            // 3-3. R-Scan
            if (!operationManager.isAllowedOperation(4)
                    && listScanElement.isRecursiveScanOn()) {
                throw new UnsupportedOperationException("R-Scan");
            }

            // 3-4 Cloud Scan
            if (!operationManager.isAllowedOperation(8)
                    && listScanElement.getCloudScanType() != CLOUD_SCAN_TYPE.NONE) {
                throw new UnsupportedOperationException("Cloud scan");
            }

            // 4. 타겟 존재 여부 확인
            String path = listScanElement.getTargetDirectory();
            // A null or empty directory skips the existence check; the list then holds whatever
            // the element describes without a directory.
            if (!SDKUtils.isEmptyString(path)) {
                boolean isDirectoryFound = new File(path).exists();
                if (!isDirectoryFound) {
                    throw new FileNotFoundException("Cannot found [" + path + "]");
                }
            }

            // 5. 초기화에 실패했다면 busy 로 반환한다.
            boolean isInitialized = ListScanAsyncTask.initialize(listScanElement, taskObserver,
                    new TaskObserver() {
                        // Runs when the list task finishes. It clears LIST_SCAN and destroys the
                        // command, which is why the finally block below leaves both alone when ret
                        // is 0.
                        @Override
                        public void done(int result) {
                            SDKLogger.normalLog(TAG, "scan List done.");

                            releaseTaskState(TASK_STATE.LIST_SCAN);

                            SDKCommandManager.destroyStaticCommand(commandInfo);
                        }
                    });

            // initialize returning false means the task could not be set up, reported as busy.
            // finally then destroys the command but leaves the flags alone, since they may belong
            // to another operation.
            if (!isInitialized) {
                ret = -3;

                SDKLogger.normalLog(TAG, "scan List error, busy.");

                return ret;
            }

            // Before Honeycomb, execute already ran tasks in parallel. On later versions execute
            // serializes AsyncTasks on one thread, so the thread pool executor keeps the list scan
            // from waiting behind others.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ListScanAsyncTask.getInstance().execute();

            } else {
                ListScanAsyncTask.getInstance().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }

            ret = 0;

            SDKLogger.normalLog(TAG, "ListScan started.");
            SDKLogger.normalLog(TAG, "ListScan element information: \n" + listScanElement.toString());

            // The flag is set only after the task has been launched. Its boolean result is not
            // checked, so a flag already set stays set.
            setTaskState(TASK_STATE.LIST_SCAN);

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "scan List error. " + t.toString());
            cmdLog.printThrowable(t);
            cmdLog = null;
            throw t;

        } finally {
            // A non-zero ret means the observer above will not run. The command is destroyed here,
            // and LIST_SCAN is cleared except in the busy case.
            if (ret != 0) {
                if (ret != -3) {
                    releaseTaskState(TASK_STATE.LIST_SCAN);
                }

                commandManager.destroyCommand(commandInfo);
            }

            if (cmdLog != null) {
                cmdLog.printDone(ret);
            }
        }

        return ret;
    }

    /**
     * Cancel a list scan.
     *
     * @param taskObserver Callback after finishing scan cancel
     * @return Asynchronous request result (1. Successfully requested, -3. busy)
     * @throws IllegalStateException : AntiVirus is not runnable.
     */
    public int cancel(@NonNull TaskObserver taskObserver)
            throws IllegalStateException, IllegalArgumentException {

        // Success for cancel is 1, not 0 as in scan, because the worker's return value is passed
        // through unchanged.
        int ret = -1;
        SDKCommandLog cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ANTI_VIRUS,
                false, 10);
        cmdLog.printStart();

        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(10);

        SDKLogger.normalLog(TAG, "cancel start.");

        try {
            // 1. 파라미터 확인
            if (taskObserver == null) {
                throw new IllegalArgumentException("Invalid TaskObserver");
            }

            // 2. 엔진 상태 체크
            checkEngineState();

            // 3. 작업 상태 설정
            if (!setTaskState(TASK_STATE.CANCEL_LIST_SCAN)) {
                // setTaskState returns false when the cancel bit is already set, so a second
                // cancel gets -3. finally then leaves the flag to the first cancel's callback.
                ret = -3;

                SDKLogger.normalLog(TAG, "cancel error, busy.");

                return ret;
            }

            // 4. 상태상 실패는 여기서 처리되지만 엔진 수행 실패는 콜백을 통해 옴
            // 5. AsyncTask 가 아닌 본형 쓰레드로 수행
            ret = new PendingTaskThread().execute(null,
                    new PendingTaskThread.TaskRunnable() {
                        @Override
                        public int execute() {
                            // Runs on the worker thread. The list task passed as the third
                            // argument is the one whose scan this cancel targets.
                            return ENGINE_MANAGER.cancelScanList();
                        }

                        @Override
                        public void done(int result) {
                            SDKCommandLog cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.ANTI_VIRUS,
                                    true, 10);
                            cmdCBLog.printStart();

                            SDKLogger.normalLog(TAG, "cancel done, ret: " + result);

                            // Cleanup comes before the observer call, so the flag is already clear
                            // and the observer can start another cancel right away.
                            commandManager.destroyCommand(commandInfo);

                            releaseTaskState(TASK_STATE.CANCEL_LIST_SCAN);

                            taskObserver.done(result);

                            cmdCBLog.printDone(result);
                        }
                    },
                    ListScanAsyncTask.getInstance());

            SDKLogger.normalLog(TAG, "cancel started, ret: " + ret);

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "cancel error. " + t.toString());
            cmdLog.printThrowable(t);
            cmdLog = null;
            throw t;

        } finally {
            // Only 1 means the callback owns the command and the cancel flag. Any other value
            // releases them here, except -3, which leaves the flag owned by the earlier cancel.
            if (ret != 1) {
                if (ret != -3) {
                    releaseTaskState(TASK_STATE.CANCEL_LIST_SCAN);
                }

                commandManager.destroyCommand(commandInfo);
            }

            if (cmdLog != null) {
                cmdLog.printDone(ret);
            }
        }

        return ret;
    }

    //==============================================================================================
    // Safety report APIs

    /**
     * Get number of files to send.
     *
     * @return Number of files to send.
     * @throws IllegalStateException Load SDK before read.
     */
    public int getReadyFileCountToSend() throws IllegalStateException {

        // Command id 11. It is a direct synchronous read from the engine wrapper.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(11);

        SDKLogger.normalLog(TAG, "getReadyFileCountToSend start.");

        try {
            // 1. 상태 확인
            checkEngineState();

            // 2. 반환
            int result = ENGINE_MANAGER.getReadyFileCountToSend();

            SDKLogger.normalLog(TAG, "getReadyFileCountToSend ret: " + result);

            return result;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getReadyFileCountToSend error. " + t.toString());
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**
     * Set information about Safety Report transfer
     *
     * @param sendingFileProperties Safety Report file transfer setting values
     * @return Engine result
     * @throws IllegalStateException Load SDK before read.
     */
    public int setAllowFileSending(@NonNull SendingFileProperties sendingFileProperties)
            throws IllegalArgumentException, IllegalStateException {

        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(12);

        SDKLogger.normalLog(TAG, "setAllowFileSending start.");

        try {
            // 1. 파라미터 확인
            if (sendingFileProperties == null) {
                // A null properties object is refused before the state check, so the caller sees
                // IllegalArgumentException even when the engine is not loaded.
                throw new IllegalArgumentException();
            }

            // 2. 상태 확인
            checkEngineState();

            // 3. 반환
            int result = ENGINE_MANAGER.setAllowFileSending(sendingFileProperties);

            SDKLogger.normalLog(TAG, "setAllowFileSending ret: " + result);

            return result;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "setAllowFileSending error. " + t.toString());
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**
     * Start sending file information which is to upload to safety report server
     *
     * @param handler      Handler passed to the sending job.
     * @param taskObserver Callback after finishing request
     * @return Asynchronous request result (1. Successfully requested, -3. busy)
     * @throws IllegalStateException Load SDK before read.
     */
    public int startSendingFiles(@Nullable final Handler handler,
                                 @NonNull final TaskObserver taskObserver)
            throws IllegalArgumentException, IllegalStateException {

        // Unlike the scan and cancel calls, no SDKCommandLog is written here; only the command and
        // SDKLogger lines record it.
        int ret = -1;
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(13);

        SDKLogger.normalLog(TAG, "startSendingFiles start.");

        try {
            // 1. 파라미터 확인
            if (taskObserver == null) {
                throw new IllegalArgumentException("TaskObserver cannot be null.");
            }

            // 2. 상태 확인
            checkEngineState();

            // Fails while a previous send is still flagged, returning -3 without touching that
            // send's flag or its taskSendFiles object.
            if (!setTaskState(TASK_STATE.SEND_FILES)) {
                ret = -3;

                SDKLogger.normalLog(TAG, "startSendingFiles busy error.");

                return ret;
            }

            // Created before the worker starts, so a stopSendingFiles call made while sending runs
            // can pass this object to its own worker.
            taskSendFiles = new PrePendingTaskImpl();

            // 3. AsyncTask 가 아닌 본형 쓰레드로 수행
            ret = new PendingTaskThread().execute(null,
                    new PendingTaskThread.TaskRunnable() {
                        @Override
                        public int execute() {
                            // Runs on the worker thread with the base Context and the caller's
                            // Handler, which may be null.
                            return ENGINE_MANAGER.sendFiles(getBaseContext(), handler);
                        }

                        @Override
                        public void done(int result) {
                            SDKLogger.normalLog(TAG, "startSendingFiles done, ret: " + result);

                            // The lock is counted down before the field is cleared, so anything
                            // holding the object is released when sending ends. Later stop calls
                            // then pass null.
                            taskSendFiles.getLock().countDown();
                            taskSendFiles = null;

                            commandManager.destroyCommand(commandInfo);

                            releaseTaskState(TASK_STATE.SEND_FILES);

                            taskObserver.done(result);
                        }
                    },
                    null);

            SDKLogger.normalLog(TAG, "startSendingFiles started, ret: " + ret);

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "startSendingFiles error. " + t.toString());
            throw t;

        } finally {
            // Only 1 hands the command and the SEND_FILES flag to the callback. Any other result
            // releases them here, except the busy case.
            if (ret != 1) {
                if (ret != -3) {
                    releaseTaskState(TASK_STATE.SEND_FILES);
                }

                commandManager.destroyCommand(commandInfo);
            }
        }

        return ret;
    }

    // startSendingFiles 의 잡이 수행되었는지 다른 쓰레드에서도 확인할 수 있도록 한다.
    private PrePendingTaskImpl taskSendFiles = null;

    /**
     * Stop sending file information which is to upload to safety report server
     *
     * @param taskObserver Callback after finishing request
     * @return Asynchronous request result (1. Successfully requested, -3. busy)
     * @throws IllegalStateException Load SDK before read.
     */
    public int stopSendingFiles(@NonNull final TaskObserver taskObserver)
            throws IllegalArgumentException, IllegalStateException {

        // It follows the same busy and ownership rules as startSendingFiles, using the
        // STOP_SEND_FILES flag and command id 14.
        int ret = -1;
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(14);

        SDKLogger.normalLog(TAG, "stopSendingFiles start.");

        try {
            // 1. 파라미터 확인
            if (taskObserver == null) {
                throw new IllegalArgumentException("TaskObserver cannot be null.");
            }

            // 2. 상태 확인
            checkEngineState();

            if (!setTaskState(TASK_STATE.STOP_SEND_FILES)) {
                ret = -3;

                SDKLogger.normalLog(TAG, "stopSendingFiles busy error.");

                return ret;
            }

            // 3. 엔진 수행
            // 4. AsyncTask 가 아닌 본형 쓰레드로 수행
            ret = new PendingTaskThread().execute(null,
                    new PendingTaskThread.TaskRunnable() {
                        @Override
                        public int execute() {
                            // Runs on the worker thread and asks the engine to stop sending. Its
                            // result reaches the observer through done.
                            return ENGINE_MANAGER.stopSendingFiles();
                        }

                        @Override
                        public void done(int result) {
                            SDKLogger.normalLog(TAG, "stopSendingFiles done, ret: " + result);

                            commandManager.destroyCommand(commandInfo);

                            releaseTaskState(TASK_STATE.STOP_SEND_FILES);

                            taskObserver.done(result);
                        }
                    },
                    taskSendFiles);

            // The third argument was taskSendFiles as read at call time: the running send's
            // object, or null when no send has started or the last one already finished.
            SDKLogger.normalLog(TAG, "stopSendingFiles started, ret: " + ret);

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "stopSendingFiles error. " + t.toString());
            throw t;

        } finally {
            // A non-zero, non-1 result or an exception releases the stop flag and the command
            // here. A result of 1 leaves both to the callback above.
            if (ret != 1) {
                if (ret != -3) {
                    releaseTaskState(TASK_STATE.STOP_SEND_FILES);
                }

                commandManager.destroyCommand(commandInfo);
            }
        }

        return ret;
    }

    //==============================================================================================
    // SDKContext override methods

    @Override
    protected int load() throws PatchRequiredException {

        // Command id 1. Loading runs synchronously on the caller's thread.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(1);
        SDKLogger.normalLog(TAG, "load start.");

        try {
            // An engine that is already runnable returns 0 without being loaded again.
            if (isRunnable()) {
                SDKLogger.normalLog(TAG, "load already done.");
                return 0;
            }

            // Not loadable raises IllegalStateException, which the catch logs and rethrows and
            // finally still balances with destroyCommand.
            if (!isLoadable()) {
                throw new IllegalStateException("AntiVirus is not loadable.");
            }

            int result = 0;

            // The previous state is saved so a failed load can put it back instead of leaving the
            // state at loading.
            int tempState = getState();
            setState(STATE.STATE_LOADING);

            // initialization
            int ret = ENGINE_MANAGER.loadEngine(ENGINE_PATH);
            // A negative load result clears the instance and the wrapper through destroy, then
            // restores the saved state. -401 becomes PatchRequiredException, and any other
            // negative becomes -300; for example, -5 returns -300.
            if (ret < 0) {
                // destroy
                destroy();

                // 1. state 복귀 후 2. 에러 반납
                setState(tempState);

                if (ret == -401) {
                    throw new PatchRequiredException("AntiVirus Engine Patch required.");

                } else {
                    result = -300;
                }

            } else {
                // setEngineInfo begins with checkEngineState, so it runs only after the loaded
                // state is set. An exception from it leaves load through the catch below.
                setState(STATE.STATE_LOADED);

                // 엔진 정보 기록.
                setEngineInfo();
            }

            SDKLogger.normalLog(TAG, "load done. result: " + result);

            return result;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "load error. " + t.toString());
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    @Override
    protected int unload() {
        // Returns 0 when unloaded or already unloaded, -3 when another unload is in progress, and
        // -301 when the engine refuses.
        int ret = -1;
        SDKCommandLog cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ANTI_VIRUS,
                false, 2);

        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(2);

        SDKLogger.normalLog(TAG, "unload start.");

        try {
            // An engine that is already unloaded is marked unloaded and drops the instance
            // reference. ENGINE_MANAGER is not touched on this path.
            if (isAlreadyUnloaded()) {
                ret = 0;

                setState(STATE.STATE_UNLOADED);

                ANTIVIRUS_CONTEXT = null;
                SDKLogger.normalLog(TAG, "unload already done.");

            } else if (hasState(STATE.STATE_UNLOADING)) {
                // The unloading state is set only inside this method, so seeing it here means
                // another unload is still running.
                ret = -3;

                SDKLogger.normalLog(TAG, "unload busy error.");

            } else {
                int tempState = getState();
                // The list scan and file sending are told to stop before the engine is unloaded.
                // Their return values are ignored, so unload goes ahead either way.
                setState(STATE.STATE_UNLOADING);

                // 2. 수행중인 잡 종료
                ENGINE_MANAGER.cancelScanList();

                // 3. 수행중인 잡 종료
                ENGINE_MANAGER.stopSendingFiles();

                // 3. unloading
                ret = ENGINE_MANAGER.unloadEngine();
                // A negative unload restores the saved state and returns -301 with the instance
                // kept. Success clears both statics and marks the module unloaded.
                if (ret < 0) {
                    // 1. state 복귀 후 2. 에러 반납
                    setState(tempState);

                    ret = -301;

                } else {
                    destroy();

                    setState(STATE.STATE_UNLOADED);

                    ret = 0;
                }

                SDKLogger.normalLog(TAG, "unload done. result: " + ret);
            }

            return ret;

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "unload error. " + t.toString());
            cmdLog.printThrowable(t);
            cmdLog = null;
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);

            if (cmdLog != null) {
                cmdLog.printDone(ret);
            }
        }
    }

    @Override
    protected String getModuleName() {
        return TAG;
    }

    @Override
    protected String getCommandHistoryPath() {
        // Delegates to the static overload with the base context, which gives the command log
        // directory followed by "av".
        return getCommandHistoryPath(getBaseContext());
    }


    /**
     * Returns the shared array itself, not a copy. It names the directories to leave out of
     * reports.
     */
    static String[] getExclusionsFromReports() {
        return REPORT_EXCLUSION_DIRS;
    }

    static String getCommandHistoryPath(@NonNull Context context) {
        return SDKContext.getCommnandLogDirectory(context) + File.separator + MODULE_DIR;
    }

    /**
     * The debug path ends in "av". createFileHashInfo reads logs from here but writes hash.log one
     * level up, in the debug directory itself.
     */
    static String getDebugLogPath(@NonNull Context context) {
        return SDKContext.getDebugLogDirectory(context) + File.separator + MODULE_DIR;
    }

    //==============================================================================================
    // Special methods

    @Override
    protected void setEngineInfo() {

        // A TreeMap keeps the versions sorted by file name before they are handed to
        // EngineInfoManager.
        TreeMap<String, String> versMap = new TreeMap<String, String>();
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(21);

        SDKLogger.normalLog(TAG, "setEngineInfo start.");

        try {
            // 1. 엔진 상태 체크
            checkEngineState();

            // 2. getVersion all 을 이용해 읽어온다.
            int ret = ENGINE_MANAGER.getVersionAll(versMap);
            // A negative engine result returns early, leaving whatever EngineInfoManager held
            // before unchanged.
            if (ret < 0) {
                SDKLogger.normalLog(TAG, "setEngineInfo error, result: " + ret);
                return;
            }

            // 3. 빌드 넘버 얻어오기
            int buildCounter = mmsvManager.getLatestBuildCounter(MMSVManager.ID.ANTI_VIRUS);

            // 4. 결과 세팅.
            EngineInfoManager.setEngineInfo(SDKManager.ENGINE_ID.ANTI_VIRUS, versMap, buildCounter);

            SDKLogger.normalLog(TAG, "setEngineInfo done.");

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "setEngineInfo error. " + t.toString());
            throw t;

        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**
     * Rewrites hash.log from scratch on each call, because FileWriter truncates it. Each non-empty
     * log in the av debug folder adds one line made of the log's file name, the first line of the
     * log as a path, and that path's SHA-256. It returns 0 when there are no logs or all succeed,
     * and -1 on any Throwable.
     */
    static int createFileHashInfo(@NonNull Context context) {

        // 1. 로그 파일이 없으면 바로 반환한다.
        File[] threadLogs = new File(getDebugLogPath(context)).listFiles();
        // listFiles gives null when the folder is missing, and an empty array when it has no
        // entries. Both return 0 without creating hash.log.
        if (threadLogs == null || threadLogs.length == 0) {
            return 0;
        }

        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;

        try {
            // 2. 해시 파일 생성
            bufferedWriter = new BufferedWriter(new FileWriter(SDKContext.getDebugLogDirectory(context)
                    + File.separator + FILE_HASH_LOG));

            // 3. 내용물 채우기: 각 로그의 첫 줄은 대상 파일 경로
            for (File log : threadLogs) {
                // Empty logs are skipped, since reading their first line would give no path to
                // hash.
                if (log.length() == 0) {
                    continue;
                }

                // A new reader is opened for each log and nulled after closing, so finally closes
                // only a reader left open by an exception.
                bufferedReader = new BufferedReader(new FileReader(log));
                String filePath = bufferedReader.readLine();

                bufferedWriter.write(String.format(Locale.US, "[tid:%s][path:%s][SHA256:%s]",
                        log.getName(), filePath, DigestUtils.getFileSHA256(filePath)));

                bufferedWriter.newLine();
                // Each line is flushed as it is written, so lines for earlier logs are already in
                // the file if a later log fails.
                bufferedWriter.flush();

                bufferedReader.close();
                bufferedReader = null;
            }

        } catch (Throwable t) {
            // A failure on any log stops the loop and returns -1. The writer is still closed in
            // finally, keeping the lines already written.
            t.printStackTrace();
            return -1;

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();

                } catch (Throwable t) {
                }
            }

            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();

                } catch (Throwable t) {
                }
            }
        }

        return 0;
    }

    //==============================================================================================
    // supporting

    void destroy() {
        // Clears both statics. load calls this on a failed engine load and unload calls it after a
        // successful one, and checkEngineState then fails until setContext runs again.
        ANTIVIRUS_CONTEXT = null;
        ENGINE_MANAGER = null;
    }

    private static String getScanResultLogPath(Context c) {
        // A null context is refused here, before the constructor uses the path.
        if (c == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }

        // simple log path
        return SDKContext.getNormalLogDirectory(c) + File.separator + MODULE_DIR
                + File.separator + FILE_RESULT_LOG;
    }

    private void checkEngineState() throws IllegalStateException {
        // The null check comes first, so a destroyed instance reports not initialized rather than
        // its state. The second message prints the state in hexadecimal.
        if (ANTIVIRUS_CONTEXT == null) {
            throw new IllegalStateException("AntiVirus was not initialized.");
        }

        // 1. SDK context 체크
        // 2. Engine 체크
        if (isLocked() || !isLoaded()) {
            throw new IllegalStateException("AntiVirus Context is not runnable. state: "
                    + Integer.toHexString(getState()));
        }
    }

    private void checkTaskPending(int task) {
        // Throws only when every bit of task is set, using the same all-bits rule as hasTaskState.
        if (hasTaskState(task)) {
            throw new IllegalStateException("AntiVirus Context is not scannable. state: "
                    + Integer.toHexString(getState()));
        }
    }

    //==========================================================================

    private synchronized boolean hasTaskState(int mask) {
        // All bits of the mask must be set. For example, with taskState 5 (LIST_SCAN and
        // SEND_FILES), mask 4 gives true and mask 2 gives false.
        return (taskState & mask) == mask;
    }

    /**
     * Check and set happen under one lock, so two threads cannot both claim the same flag. For
     * example, with taskState 1, setTaskState(4) makes it 5 and returns true, and a second call
     * returns false.
     */
    private synchronized boolean setTaskState(int checkState) {
        if (hasTaskState(checkState)) {
            return false;

        } else {
            taskState |= checkState;
            return true;
        }
    }

    private synchronized void releaseTaskState(int removeState) {
        // Clears only the given bits. For example, 5 with LIST_SCAN removed becomes 4, and
        // removing a bit that is not set changes nothing.
        taskState &= (~removeState);
    }

    //==============================================================================================
    // Single Scan constant parameters and inner classes.

    public static class FILE_TYPE {
        public static final int FILE_TYPE_ERROR = 0;
        public static final int FILE_TYPE_APK = 1;
        public static final int FILE_TYPE_DEX = 2;
        public static final int GENERAL = 3;
    }

    /**
     * Scanning scope to be detected.
     */
    public static class SCAN_SCOPE {
        /**
         * The scan methods treat any scope above 1 as needing operation 1, so only MALWARE_ONLY
         * avoids that check.
         */
        public static final int MALWARE_ONLY = 1;
        /**
         * Unwanted programs other than malware are also detected
         */
        public static final int PUA = 3;
        public static final int ALL = 3;
    }

    /**
     * Target application install scope of the scanning
     */
    public static class TARGET_APPLICATION_SCOPE {
        public static final int NONE = 0;
        public static final int THIRD_PARTY_ONLY = 1;
        public static final int ALL = 2;
    }

    public static class CLOUD_SCAN_TYPE {
        /**
         * Any value other than NONE requires operation 1 of the scan gates, bit 8, to be allowed,
         * or the scan call throws UnsupportedOperationException.
         */
        public static final int NONE = 0;
        public static final int WIFI_ONLY = 1;
        public static final int WIFI_OR_CELLULAR_NETWORK = 2;
    }

    public static class SCANNER_TYPE {
        public static final int SIGNATURE_SCANNER = 0;
        public static final int IRIS_SCANNER = 1;
        public static final int CLOUD_SCANNER = 2;
    }

    /**
     * Signature scanning result
     */
    public static class DETECTED_SCOPE {
        public static final int NONE = 0;
        public static final int MALWARE = 1;
        public static final int PUA = 2;
    }

    public static class SCAN_RESULT_TYPE {
        public static final int NOT_AVAILABLE = -1;
        public static final int UNKNOWN = 0;
        public static final int BLACK = 1;
        public static final int WHITE = 2;
    }

    /**
     * Malware type
     */
    public static class MALWARE_TYPE {
        public static final int NONE = 0;
        public static final int VIRUS = 1;
        public static final int SPYWARE = 2;
        public static final int ADWARE = 3;
        public static final int PUP = 4;
        public static final int TROJAN = 5;
        public static final int WORM = 6;
        public static final int APPCARE = 7;
        public static final int UNKNOWN_HARMFUL = 8;
    }

    public static class NETWORK_TYPE {
        public static final int TYPE_MOBILE = 0;
        public static final int TYPE_WIFI = 1;
        public static final int TYPE_OTHERS = -1;
    }

    public static class FILE_UPLOAD_FILE_TYPE {
        public static final int TYPE_APK = 0;
        public static final int TYPE_AAPK = 1;
    }

    //==============================================================================================
    // Private classes

    private static class SingleScanRunnable implements PendingTaskThread.TaskRunnable {

        /**
         * The fields are set once in the constructor. scanFile fills malwareInfo on the worker
         * thread, and done later reads it.
         */
        SingleScanElement element;
        SingleScanCallback callback;
        SDKCommandManager.CommandInfo commandInfo;
        MalwareInfo malwareInfo;

        SingleScanRunnable(SingleScanElement element, SingleScanCallback cb, SDKCommandManager.CommandInfo commandInfo) {
            this.element = element;
            this.callback = cb;
            this.commandInfo = commandInfo;
            // Each runnable gets its own MalwareInfo, so results from concurrent single scans
            // never share one object.
            this.malwareInfo = new MalwareInfo();
        }

        @Override
        public int execute() {
            SDKLogger.normalLog(TAG, "SingleScanRunnable start. ");

            // Stays -1 when the instance is gone or the callback is null, in which case the engine
            // is never called.
            int result = -1;

            if (ANTIVIRUS_CONTEXT == null) {
                Log.w(TAG, "AntiVirus cannot be referenced.");
                SDKLogger.normalLog(TAG, "SingleScanRunnable error, AntiVirus cannot be referenced.");

            } else if (callback == null) {
                Log.w(TAG, "SingleScanCallback cannot be referenced.");
                SDKLogger.normalLog(TAG, "SingleScanRunnable error, SingleScanCallback cannot be " +
                        "referenced.");

            } else {
                SDKLogger.normalLog(TAG, "SingleScanRunnable element information: \n"
                        + element.toString());

                // scanFile returns the result code and fills malwareInfo, which done then passes
                // on or replaces with null.
                result = ENGINE_MANAGER.scanFile(element, malwareInfo);
            }

            return result;
        }

        @Override
        public void done(int result) {
            SDKCommandLog cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.ANTI_VIRUS,
                    true, 8);
            cmdCBLog.printStart();

            SDKLogger.normalLog(TAG, "SingleScanRunnable done, result : " + result);

            // The command from scan is destroyed through the static method because this nested
            // class is static and has no outer commandManager.
            SDKCommandManager.destroyStaticCommand(commandInfo);

            // A negative result is logged with null malware info and reported through onScanError.
            // Any other result goes to onComplete.
            if (result < 0) {
                ScanResultLogger.getInstance().writeSingleScanResult(result, element, null);
                callback.onScanError(result, element);

            } else {
                // An empty or missing signature name means nothing was detected. The callback and
                // the log then receive null instead of an empty MalwareInfo.
                if (SDKUtils.isEmptyString(malwareInfo.getSignatureName())) {
                    malwareInfo = null;
                }

                // 결과를 기록한 뒤 콜백을 호출한다.
                ScanResultLogger.getInstance().writeSingleScanResult(result, element, malwareInfo);
                callback.onComplete(result, element, malwareInfo);
            }

            cmdCBLog.printDone(result);
        }
    }
}
