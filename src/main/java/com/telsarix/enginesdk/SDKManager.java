/*
 * Coordinates the SDK's three engines (updater, anti-virus, root checker) through one manager
 * instance, which the static initialize builds under the engineMap lock after the static
 * initializer has loaded the native library and created the native table. Each engine has an
 * Engine entry in the static engineMap: getEngine loads an engine and caches its context there,
 * and unload tears the engines down in a fixed order, then clears the map and the singleton so
 * that initialize can start over. The aggregate queries (API levels, versions, patchability) visit
 * only the entries that hold a context. Reporting has two steps that must run in order:
 * prepareReport or prepareReportSync zips the workspace into a temporary attachment while lock()
 * blocks the engines, then report or reportSync renames that file and sends it through the native
 * mail call. Static flags (isBlocked, isUnloading, isSendingReport, isForceDebugging) are shared
 * across these paths so that conflicting calls are refused.
 */
package com.telsarix.enginesdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.telsarix.enginesdk.CrashEngineInfo.CrashInfo;
import com.telsarix.enginesdk.SDKCommandManager.CommandInfo;
import com.telsarix.enginesdk.SDKVerify.IntegrityException;
import com.telsarix.enginesdk.SDKVerify.InvalidDataException;
import com.telsarix.enginesdk.av.AVSymTable;
import com.telsarix.enginesdk.exception.PatchRequiredException;
import com.telsarix.enginesdk.rc.RCSymTable;
import com.telsarix.enginesdk.up.EngineManagerWrapper;
import com.telsarix.enginesdk.up.UPSymTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * Extends SDKContext, so the manager has its own state machine and command history like an engine.
 * Its overrides of the version and API-level queries combine the answers of the engines held in
 * engineMap.
 */
public class SDKManager extends SDKContext {

    private static final String TAG = "SDKManager";

    // -------------------------------------------------------
    // Engine ID
    // DO NOT USE DUPLICATED ENGINE ID
    // ENGINE_ID.MANAGER = 0
    // -------------------------------------------------------

    public static class ENGINE_ID {
        /**
         * Package-private and never a key in engineMap, so getEngine rejects it. It tags only the
         * manager's own SDKCommandLog entries.
         */
        static final int MANAGER = 0;
        public static final int ANTI_VIRUS = 1;
        public static final int ROOT_CHECKER = 2;
        /**
         * Upper bound of the IntRange on getEngine and getCrashInfo. writeLogPriority writes each
         * ID minus one, so IDs 1..3 appear in the priority file as 0..2.
         */
        public static final int UPDATER = 3;
    }

    private static final String LOG_PRIORITY = "mgrcfg";
    private static final String MODULE_DIR = "mgr";
    private static final String ENGINE_MANAGER_LIB_NAME = "libEngineManager.so";
    private static final String APP_INFO_LOG_FILE_NAME = "appInfo.log";

    private static final String TEMPLATE_PATH = "template/";
    private static final String REPORT_TEMPLATE_PATH = TEMPLATE_PATH + "report.minfo";
    private static final String REPORT_TEMPLATE_ASSET_PATH = "telsarix/engine/template.zip";
    /**
     * prepareReport builds attach_.zip (REPORT_ATTACHMENT_TEMP). prepareSendReport renames it to
     * attach.zip, and sendReport deletes attach.zip once sending ends, on every path.
     */
    private static final String REPORT_ATTACHMENT = "attach.zip";
    private static final String REPORT_ATTACHMENT_TEMP = "attach_.zip";
    private static final String INFORMATION_LOG_FILE_NAME = "information.log";

    static {
        // The library must be loaded before createSymTable, because that method finishes with
        // native_createST. If either step throws, class initialization fails with
        // ExceptionInInitializerError and no member of the class can be used.
        System.loadLibrary("EngineManager");
        createSymTable();
    }

    /**
     * Kept so that getEngine can hand the same license to Updater.setContext when the updater is
     * loaded again after an unload.
     */
    private final String LICENSE;

    /**
     * Filled by setCrashEngineInfos during initialize from command files left in the engines'
     * history directories. It is null when there are none, and unload sets it back to null.
     */
    private static CrashEngineInfo[] crashEngineInfos;

    @SuppressLint("UseSparseArrays")
    private static final HashMap<Integer, Engine> engineMap = new HashMap<Integer, Engine>();

    /**
     * True only while unload holds the engineMap lock. setDebugMode(Context, int[]) checks it and
     * refuses to run while it is set.
     */
    private static boolean isUnloading = false;

    /**
     * Static block flag, set by lock() for as long as a report attachment is being built.
     * checkEngineState, unloadAll, restoreAll and prepareSendReport each refuse to work while it
     * is set.
     */
    private static boolean isBlocked = false;

    /**
     * volatile so that the unsynchronized first null check in initialize and getInstance sees the
     * instance published inside the synchronized block. It is reset to null when file verification
     * fails and after a full unload.
     */
    private static volatile SDKManager SDK_MANAGER_CONTEXT = null;

    /**
     * Set only by the package-level setDebugMode(Context). While it is true, initialize keeps the
     * log priority file instead of deleting it, so the forced debug levels survive initialization.
     */
    private static boolean isForceDebugging = false;

    /**
     * Set while a report is being sent. prepareSendReport returns -3 as long as it is true, so
     * only one send runs at a time.
     */
    private static boolean isSendingReport = false;

    /**
     * Slot for one engine. context stays null until getEngine loads the engine and is cleared
     * again when an unload succeeds. isDebugMode selects which lines writeLogPriority writes, and
     * debugLogPath keeps the engine's debug log location.
     */
    static class Engine {

        SDKContext context;

        boolean isDebugMode;

        String debugLogPath;

        /**
         * Used for entries whose engine is attached later, and for the throwaway map that
         * setDebugMode(Context) builds.
         */
        Engine(String path) {
            context = null;
            isDebugMode = false;
            debugLogPath = path;
        }

        Engine(SDKContext context, String path) {
            this.context = context;
            isDebugMode = false;
            debugLogPath = path;
        }

        void setContext(SDKContext context) {
            this.context = context;
        }

        void setDebugMode(boolean option) {
            isDebugMode = option;
        }

    }

    private SDKCommandManager commandManager;

    private MMSVManager mmsvManager;

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * Called only from initialize, with the engineMap lock held. The state goes to INITIALIZING
     * first and becomes LOADED only after every step below succeeds; checkEngineState requires
     * LOADED, so a half-built manager cannot answer queries.
     */
    private SDKManager(@NonNull Context context, String license) throws IllegalArgumentException, IOException, JSONException, InstantiationException,
            IntegrityException, PatchRequiredException {

        super(context);

        setState(STATE.STATE_INITIALIZING);

        SDKVerify.initialize(context, EngineManagerWrapper.getCurrentABI());

        Updater.setContext(context, license);

        // If RootChecker.setContext throws, Updater.destroy runs before the exception is rethrown,
        // so the updater set up on the line above is not left attached to a manager that was never
        // created.
        try {
            RootChecker.setContext(context);
        } catch (Exception e) {
            Updater.destroy();
            throw e;
        }

        // The updater and root checker entries receive their instances at once, so getEngine
        // returns them straight from the entry. The anti-virus entry starts empty, so its first
        // getEngine call goes through AntiVirus.setContext, file verification and load().
        engineMap.put(Integer.valueOf(ENGINE_ID.UPDATER), new Engine(Updater.getInstance(), Updater.getDebugLogPath(context)));
        engineMap.put(Integer.valueOf(ENGINE_ID.ANTI_VIRUS), new Engine(AntiVirus.getDebugLogPath(context)));
        engineMap.put(Integer.valueOf(ENGINE_ID.ROOT_CHECKER), new Engine(RootChecker.getInstance(), RootChecker.getDebugLogPath(context)));

        LICENSE = license;

        commandManager = new SDKCommandManager(this);

        mmsvManager = MMSVManager.getInstance(this);

        this.setState(STATE.STATE_LOADED);
    }

    /**
     * The option is stored only when no manager exists yet and no option has been stored, so the
     * first option wins. Because unload resets OptionElement.INSTANCE to null, an initialize after
     * a full unload can store a new one.
     */
    public static void initialize(@NonNull Context context, @NonNull String license, @Nullable OptionElement option) throws IllegalArgumentException, IOException,
            JSONException, InstantiationException, IntegrityException, InvalidDataException, PatchRequiredException {
        if (SDK_MANAGER_CONTEXT == null) {
            if (OptionElement.INSTANCE == null) {
                OptionElement.INSTANCE = option;
            }
        }
        initialize(context, license);
    }

    /**
     * Uses double-checked locking on engineMap. A call made after a successful initialize skips
     * the whole block and only writes the start and done command log lines. Every Throwable is
     * logged and rethrown with the declared checked types.
     */
    public static void initialize(@NonNull Context context, @NonNull String license) throws IllegalArgumentException, IOException, JSONException, InstantiationException,
            IntegrityException, InvalidDataException, PatchRequiredException {

        CommandInfo commandInfo = null;

        SDKCommandLog cmdLog = new SDKCommandLog(ENGINE_ID.MANAGER, false, 0);
        cmdLog.printStart();

        final String TAG = "SDKManager";

        try {

            // Rejects API levels below 10, the same floor that getMinSupportedAPILevel starts
            // from.
            if (Build.VERSION.SDK_INT < 10) {
                throw new UnsupportedOperationException("Cannot support current api level, " + Build.VERSION.SDK_INT + ".");
            }

            // check initialized
            if (SDK_MANAGER_CONTEXT == null) {

                // create SDKManager
                synchronized (engineMap) {

                    // Recheck for multi-thread
                    if (SDK_MANAGER_CONTEXT == null) {

                        // AsyncTask Initialize
                        try {
                            // Loads the AsyncTask class on the calling thread. A failure is only
                            // printed, and initialization continues.
                            Class.forName("android.os.AsyncTask");
                        } catch (Throwable why) {
                            why.printStackTrace();
                        }

                        // Logger Initialize (normal)
                        SDKLogger.initialize(getNormalLogDirectory(context) + "all.log");

                        // AppInfo log
                        final String appInformation = InformationGetter.getAppInfo(context);
                        // Each line of the app info is logged on its own. needNewLine is false
                        // only for the first call, so "a\nb" becomes instantLog("a", false)
                        // followed by instantLog("b", true).
                        final String[] appInfoArray = appInformation.split("\n");
                        boolean needNewLine = false;
                        for (String appInfo : appInfoArray) {
                            // Write to Logger (instant)
                            SDKLogger.instantLog(getLogDirectory(context) + APP_INFO_LOG_FILE_NAME, TAG, appInfo, needNewLine);
                            needNewLine = true;
                        }

                        // check license
                        if (SDKUtils.isEmptyString(license)) {
                            // The license check comes after the app info is written, so a call
                            // with an empty license still leaves appInfo.log filled in.
                            throw new IllegalArgumentException("License cannot be empty.");
                        }

                        // first, delete by previous debug logging
                        if (!isForceDebugging) {
                            // Removes debug levels left by an earlier setDebugMode(Context, int[])
                            // call. This is skipped when the package-level setDebugMode(Context)
                            // forced debugging before this call.
                            initDebugPriority(context);
                        }

                        // set crash engine
                        setCrashEngineInfos(context);

                        // A null command only logs a warning, and initialization goes on. The
                        // finally block destroys the command only when it is non-null.
                        commandInfo = SDKCommandManager.createStaticCommand(0, getCommandHistoryPath(context));
                        if (commandInfo == null) {
                            Log.w(TAG, "Cannot create static command.");
                        }

                        // create SDKManager context
                        SDKLogger.normalLog(TAG, "Initialize start.");
                        // Assigned before the receiver is registered and the files are verified,
                        // because the steps below call SDK_MANAGER_CONTEXT.getBaseContext() and
                        // getVersionAll. getVersionAll runs checkEngineState, which throws while
                        // the singleton is still null.
                        SDK_MANAGER_CONTEXT = new SDKManager(context, license);

                        // register network changer
                        ConnectivityChangeReceiver.registerBroadcastReceiver(SDK_MANAGER_CONTEXT.getBaseContext());

                        // SetOS
                        OSInformation.setInformation(context, EngineManagerWrapper.getCurrentABI());

                        SDKVerify sdkVerify = new SDKVerify();

                        if (!sdkVerify.verifyFiles(SDKVerify.SDK_INIT_FILES)) {

                            // Clearing the singleton makes the next initialize build a new manager
                            // instead of returning this one.
                            SDK_MANAGER_CONTEXT = null;

                            throw new InvalidDataException("Invalid code.prod/EngineManager for SDK initialize");
                        }

                        // AppInfo log
                        final String MSDKVersion = SDK_MANAGER_CONTEXT.getVersionAll().get(ENGINE_MANAGER_LIB_NAME);
                        final String msdkVersionMsg = " - MSDK_VERSION: " + MSDKVersion;
                        SDKLogger.instantLog(getLogDirectory(context) + APP_INFO_LOG_FILE_NAME, TAG, msdkVersionMsg, true);

                        SDKLogger.normalLog(TAG, "Initialize done.");
                    }
                }

            }

        } catch (Throwable t) {

            // Write to Logger (normal)
            SDKLogger.normalLog(TAG, "Initialize error. " + t.toString());
            cmdLog.printThrowable(t);
            // Setting cmdLog to null stops the finally block from printing a done line after
            // printThrowable has already recorded the failure.
            cmdLog = null;
            // rethrow
            throw t;

        } finally {

            if (commandInfo != null) {
                // Runs on success and on failure alike, so the static command created for this
                // call never outlives it.
                SDKCommandManager.destroyStaticCommand(commandInfo);
            }

            if (cmdLog != null) {
                cmdLog.printDone(0);
            }

        }
    }

    /**
     * Throws before the first successful initialize, and again after a full unload has set the
     * singleton back to null.
     */
    public static SDKManager getInstance() throws IllegalStateException {
        if (SDK_MANAGER_CONTEXT == null) {
            throw new IllegalStateException("SDKManager was not initialized.");
        }
        return SDK_MANAGER_CONTEXT;
    }

    /**
     * Lazily attaches and loads one engine and caches it in its engineMap entry. It returns the
     * cached context when one exists, and null when integrity checks or file verification fail or
     * load() returns a negative value. Synchronized on the instance and also on engineMap for the
     * map access.
     */
    public synchronized SDKContext getEngine(@IntRange(from = ENGINE_ID.ANTI_VIRUS, to = ENGINE_ID.UPDATER) final int engineID)
            throws IllegalStateException, IOException, IllegalArgumentException, JSONException, InstantiationException, PatchRequiredException {

        Engine engine = null;
        SDKContext result = null;

        SDKCommandLog cmdLog = new SDKCommandLog(ENGINE_ID.MANAGER, false, 6);
        cmdLog.printStart();
        // Created before the try block, so the finally block destroys it on every path, including
        // the early returns.
        final CommandInfo commandInfo = commandManager.createCommand(6);

        SDKLogger.normalLog(TAG, "getEngine start, engineID: " + engineID);

        try {

            if (SDK_MANAGER_CONTEXT == null) {

                throw new IllegalStateException("SDKManager was not initialized.");

            } else {

                // Check state
                checkEngineState();

                synchronized (engineMap) {

                    // Rejects any ID that is not a key in engineMap, including ENGINE_ID.MANAGER
                    // (0) and any ID asked for after a full unload has cleared the map.
                    if (!engineMap.keySet().contains(Integer.valueOf(engineID))) {
                        throw new IllegalArgumentException("Invalid Engine ID is requested.");
                    }

                    engine = engineMap.get(Integer.valueOf(engineID));

                    if (engine.context != null) {
                        result = engine.context;

                        SDKLogger.normalLog(TAG, "getEngine already loaded, engineID: " + engineID);

                        // The finally block still runs, destroying the command and printing done
                        // with 0 because the entry's context is non-null.
                        return result;
                    }

                    // load
                    final SDKVerify sdkVerify = new SDKVerify();

                    switch (engineID) {

                        case ENGINE_ID.UPDATER:

                            try {
                                Updater.setContext(getBaseContext(), LICENSE);
                                result = Updater.getInstance();
                            } catch (IntegrityException e) {
                                // An IntegrityException from Updater.setContext gives a null
                                // result instead of an exception. The entry stays empty, so a
                                // later call tries again, and the done line reports -1.
                                return null;
                            }
                            break;

                        case ENGINE_ID.ANTI_VIRUS:

                            AntiVirus.setContext(getBaseContext());
                            // The anti-virus files are verified only after setContext. On failure
                            // the instance is destroyed and null is returned while the entry stays
                            // empty, so the next request starts from scratch.
                            if (!sdkVerify.verifyFiles(SDKVerify.GET_AV_ENGINE_FILES)) {

                                AntiVirus.getInstance().destroy();

                                return null;
                            }
                            result = AntiVirus.getInstance();
                            break;

                        case ENGINE_ID.ROOT_CHECKER:
                            try {
                                RootChecker.setContext(getBaseContext());
                                result = RootChecker.getInstance();
                            } catch (IntegrityException e) {
                                return null;
                            }
                            break;

                        default:
                            throw new IllegalArgumentException("Invalid Engine ID is requested.");
                    }

                    // A negative load result is logged and null is returned without caching, so
                    // the next call tries to load again. Any other value stores the context in the
                    // entry, and later calls take the early return.
                    int loadResult = result.load();

                    if (loadResult < 0) {

                        result = null;

                        SDKLogger.normalLog(TAG, "getEngine loading failed, engineID: " + engineID);

                    } else {

                        engine.setContext(result);

                        SDKLogger.normalLog(TAG, "getEngine done, engineID: " + engineID);

                    }
                }
            }

        } catch (IntegrityException e) {

            // Catches an IntegrityException that the per-engine handlers above did not catch. It
            // is recorded through printThrowable and turned into a null result rather than
            // rethrown. Because cmdLog becomes null, no done line follows.
            SDKLogger.normalLog(TAG, "IntegrityException occurred.");
            result = null;
            cmdLog.printThrowable(e);
            cmdLog = null;

        } catch (Throwable t) {

            SDKLogger.normalLog(TAG, "getEngine error. " + t.toString());
            cmdLog.printThrowable(t);
            cmdLog = null;

            // rethrow
            throw t;

        } finally {

            commandManager.destroyCommand(commandInfo);

            if (cmdLog != null) {
                // The done code is 0 only when the entry ended up holding a context, and -1 in
                // every other case, including a null result.
                cmdLog.printDone((engine != null && engine.context != null) ? 0 : -1);
            }
        }

        return result;
    }

    /**
     * Public asynchronous unload. It returns 0 when the manager is already unloaded and -3 while
     * the manager is pending. Otherwise it returns whatever PendingTaskThread.execute returns, and
     * unload() runs as the task; its result reaches the observer through done. It throws when the
     * observer is null, the manager is missing or statically locked, or the state is not runnable.
     */
    public int unloadAll(@NonNull TaskObserver observer) throws IllegalArgumentException, IllegalStateException {

        int result = -1;

        SDKCommandLog cmdLog = new SDKCommandLog(ENGINE_ID.MANAGER, false, 2);
        cmdLog.printStart();
        final CommandInfo commandInfo = commandManager.createCommand(2);

        SDKLogger.normalLog(TAG, "UnloadAll start.");

        try {

            if (observer == null) {
                throw new IllegalArgumentException("Invalid TaskObserver");
            }

            if (SDK_MANAGER_CONTEXT == null) {
                // error
                throw (new IllegalStateException("SDKManager was not initialized."));
            }

            if (isManagerLocked()) {
                throw new IllegalStateException("SDKManager is locked. Cannot unload.");
            }

            if (isAlreadyUnloaded()) {
                // The state is set to UNLOADED even on this path, so the manager's state and
                // isAlreadyUnloaded agree afterwards.
                setState(STATE.STATE_UNLOADED);
                result = 0;

                SDKLogger.normalLog(TAG, "UnloadAll already unloaded.");

            } else {
                if (isPending()) {
                    result = -3;

                    SDKLogger.normalLog(TAG, "UnloadAll failed - busy error.");

                } else {

                    if (isRunnable()) {
                        PendingTaskThread pendingTask = new PendingTaskThread();
                        // Passes this manager to the pending task, with unload() as the work. The
                        // value returned here decides below whether the command is destroyed now
                        // or in the done callback.
                        result = pendingTask.execute(this, new PendingTaskThread.TaskRunnable() {

                            @Override
                            public int execute() {
                                return unload();
                            }

                            @Override
                            public void done(int ret) {
                                SDKCommandLog cmdCBLog = new SDKCommandLog(ENGINE_ID.MANAGER, true, 2);
                                cmdCBLog.printStart();

                                SDKLogger.normalLog(TAG, "Unload done, result: " + ret);

                                // Frees the command that the finally block of unloadAll leaves
                                // alive whenever execute returned 1.
                                SDKCommandManager.destroyStaticCommand(commandInfo);
                                observer.done(ret);

                                cmdCBLog.printDone(ret);
                            }
                        }, null);

                        SDKLogger.normalLog(TAG, "UnloadAll pending task result: " + result);

                    } else {
                        // Invalid status
                        throw new IllegalStateException("SDKManager Context is not runnable. state: " + Integer.toHexString(getState()));
                    }
                }
            }

        } catch (Throwable t) {

            SDKLogger.normalLog(TAG, "Unload error. " + t.toString());
            cmdLog.printThrowable(t);
            cmdLog = null;

            // rethrow
            throw t;
        } finally {

            // NOTE. callback에서 종료 하러 들어 온 녀석들이 있으므로 여기서 지우면 안됨. callback으로 넘기도록 한다.
            if (result != 1) {
                // Reached for every other result, including the -1 still held when an exception
                // was thrown before the task started.
                SDKCommandManager.destroyStaticCommand(commandInfo);
            }

            if (cmdLog != null) {
                cmdLog.printDone(result);
            }
        }
        return result;
    }

    /**
     * Static entry point that works with or without a manager. Without one, it deletes the
     * workspace directly through restore(context). With one, it delegates to the instance
     * restoreAll, which first unloads the engines.
     */
    public static synchronized int restoreAll(@NonNull final Context context) throws IllegalArgumentException {

        int result = -1;

        SDKCommandLog cmdLog = new SDKCommandLog(ENGINE_ID.MANAGER, false, 8);
        cmdLog.printStart();
        final CommandInfo commandInfo = SDKCommandManager.createStaticCommand(8, getCommandHistoryPath(context));

        SDKLogger.normalLog(TAG, "restoreAll static start.");

        try {
            if (context == null) {
                throw new IllegalArgumentException("Application cannot be null.");
            }

            if (SDK_MANAGER_CONTEXT == null) {

                // No manager exists, so there are no engines to unload and the workspace can be
                // cleared at once.
                result = restore(context);

                SDKLogger.normalLog(TAG, "restoreAll static done, result: " + result);

            } else {

                result = SDK_MANAGER_CONTEXT.restoreAll();

                SDKLogger.normalLog(TAG, "restoreAll static done. result : " + result);

            }

        } catch (Throwable t) {

            SDKLogger.normalLog(TAG, "restoreAll static error. " + t.toString());
            cmdLog.printThrowable(t);
            cmdLog = null;

            // rethrow
            throw t;

        } finally {

            SDKCommandManager.destroyStaticCommand(commandInfo);

            if (cmdLog != null) {
                cmdLog.printDone(result);
            }
        }

        return result;
    }

    /**
     * Synchronous reset. Throws while statically locked, and returns 0 when the state is already
     * RESTORED. Otherwise it unloads on the calling thread (-301 if that fails), then clears the
     * workspace when the manager is loadable (-1 and the state from entry restored if that fails).
     * It throws when the manager is not loadable.
     */
    public int restoreAll() throws IllegalStateException {

        int result = -1;

        SDKCommandLog cmdLog = new SDKCommandLog(ENGINE_ID.MANAGER, false, 7);
        cmdLog.printStart();
        final CommandInfo commandInfo = commandManager.createCommand(7);

        SDKLogger.normalLog(TAG, "restoreAll start.");

        try {

            if (isManagerLocked()) {
                throw new IllegalStateException("SDKManager was locked. Cannot restore.");
            }

            int currentState = getState();

            if (currentState == STATE.STATE_RESTORED) {
                result = 0;
                SDKLogger.normalLog(TAG, "restoreAll already done.");

            } else {

                if (!isAlreadyUnloaded()) {

                    // Uses the private synchronous unloadAll. On success, unload has already
                    // cleared SDK_MANAGER_CONTEXT and engineMap, and this instance goes on
                    // recording RESTORING and RESTORED on its own state.
                    if (unloadAll() < 0) {
                        result = -301;

                        SDKLogger.normalLog(TAG, "restoreAll error, unload failed.");

                        // The early return still goes through the finally block, which destroys
                        // the command and prints done with -301.
                        return result;
                    }
                }

                if (isLoadable()) {

                    setState(STATE.STATE_RESTORING);

                    if (restore(getBaseContext()) < 0) {
                        result = -1;

                        SDKLogger.normalLog(TAG, "restoreAll error, restore failed.");

                        // Restores the state read on entry, not UNLOADED, even though the engines
                        // may already have been unloaded above.
                        setState(currentState);
                        return result;
                    }

                    setState(STATE.STATE_RESTORED);

                    result = 0;

                    SDKLogger.normalLog(TAG, "restoreAll done.");

                } else {
                    throw new IllegalStateException("Cannot restore. SDKManager loadable state: " + isLoadable());
                }
            }

        } catch (Throwable t) {

            SDKLogger.normalLog(TAG, "restoreAll error. " + t.toString());
            cmdLog.printThrowable(t);
            cmdLog = null;

            // rethrow
            throw t;

        } finally {

            commandManager.destroyCommand(commandInfo);

            if (cmdLog != null) {
                cmdLog.printDone(result);
            }
        }

        return result;
    }

    @Override
    protected int load() {
        // The manager loads nothing of its own; its engines are loaded through getEngine.
        return 0;
    }

    /**
     * Unloads the root checker, then the anti-virus, then the updater, all under the engineMap
     * lock. Each engine that succeeds has its entry's context cleared. Only when all three succeed
     * is the global state reset and 0 returned; otherwise the state is rolled back and -301
     * returned, and the engines that did unload stay unloaded.
     */
    @Override
    protected int unload() throws IllegalStateException {

        boolean isAllUnloaded = true;

        synchronized (engineMap) {

            isUnloading = true;

            final int currentState = getState();

            setState(STATE.STATE_UNLOADING);

            try {
                final RootChecker rc = (RootChecker) engineMap.get(ENGINE_ID.ROOT_CHECKER).context;
                // Unload RootChecker
                if (rc != null && !rc.isAlreadyUnloaded()) {
                    // Root checking is stopped before unload is called on the root checker.
                    rc.stopCheck(false);
                    if (rc.unload() < 0) {
                        isAllUnloaded = false;
                    } else {
                        // After a successful unload the Engine entry stays in the map with its
                        // context cleared, so getEngine can load it again later.
                        engineMap.get(ENGINE_ID.ROOT_CHECKER).setContext(null);
                    }
                }

                // Unload Anti-virus
                final AntiVirus av = (AntiVirus) engineMap.get(ENGINE_ID.ANTI_VIRUS).context;
                if (av != null && !av.isAlreadyUnloaded()) {
                    if (av.unload() < 0) {
                        isAllUnloaded = false;
                    } else {
                        engineMap.get(ENGINE_ID.ANTI_VIRUS).setContext(null);
                    }
                }

                // Unload Updater
                final Updater up = (Updater) engineMap.get(ENGINE_ID.UPDATER).context;
                if (up != null && !up.isAlreadyUnloaded()) {
                    // When cancel returns -1051, the updater is left loaded and the whole unload
                    // counts as failed; any other cancel result goes on to unload.
                    int cancelResult = up.cancel(false);
                    if (cancelResult != -1051) {
                        if (up.unload() < 0) {
                            isAllUnloaded = false;
                        } else {
                            engineMap.get(ENGINE_ID.UPDATER).setContext(null);
                        }
                    } else {
                        isAllUnloaded = false;
                    }

                }

            } catch (Throwable t) {

                t.printStackTrace();
                // A Throwable from any engine restores the state read on entry and clears
                // isUnloading before returning -301, so later calls do not see the manager stuck
                // in UNLOADING.
                setState(currentState);
                isUnloading = false;
                return -301;

            }

            if (isAllUnloaded) {
                // Cleanup runs only after all three engines unloaded. It unregisters the receiver
                // that initialize registered and resets the option, crash list, map, singleton and
                // logger, so the next initialize starts from an empty manager.
                ConnectivityChangeReceiver.unregisterBroadcastReceiver(getBaseContext());
                setState(STATE.STATE_UNLOADED);
                // initial values
                OptionElement.INSTANCE = null;
                mmsvManager.destroy();
                crashEngineInfos = null;
                // Clearing the map drops the unloaded entries; the constructor puts all three back
                // on the next initialize.
                engineMap.clear();
                SDK_MANAGER_CONTEXT = null;
                SDKLogger.release();

                isUnloading = false;
                return 0;
            }

            // rollback
            setState(currentState);
            isUnloading = false;
            return -301;

        }
    }

    /**
     * Starts at 10, the same floor that initialize enforces, and raises it to the highest minimum
     * reported by any loaded engine; engines with a null context are skipped. For example, engines
     * reporting 14 and 16 give 16. Any engine reporting 0 or less ends the loop and that value is
     * returned as is.
     */
    @Override
    public int getMinSupportedAPILevel() throws IllegalStateException {

        int result = 10;

        final CommandInfo commandInfo = commandManager.createCommand(3);

        SDKLogger.normalLog(TAG, "getMinSupportedAPILevel start.");

        try {
            // Check state
            checkEngineState();

            synchronized (engineMap) {

                Set<Integer> engineSet = engineMap.keySet();
                for (Integer engineID : engineSet) {
                    SDKContext engine = engineMap.get(engineID).context;
                    if (engine != null) {
                        int apiLevel = engine.getMinSupportedAPILevel();

                        if (apiLevel <= 0) {
                            return apiLevel;
                        }

                        if (apiLevel > result) {
                            result = apiLevel;
                        }
                    }
                }
            }

            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel done. api level: " + result);

        } catch (Throwable t) {

            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel error. " + t.toString());

            // rethrow
            throw t;

        } finally {

            commandManager.destroyCommand(commandInfo);
        }

        return result;
    }

    /**
     * Starts at Integer.MAX_VALUE and lowers it to the smallest maximum among the loaded engines,
     * so engines reporting 28 and 30 give 28. When no engine is loaded, Integer.MAX_VALUE is
     * returned.
     */
    @Override
    public int getMaxSupportedAPILevel() throws IllegalStateException {

        int result = Integer.MAX_VALUE;

        final CommandInfo commandInfo = commandManager.createCommand(4);

        SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel start.");

        try {

            // Check state
            checkEngineState();

            synchronized (engineMap) {

                Set<Integer> engineSet = engineMap.keySet();
                for (Integer engineID : engineSet) {
                    SDKContext engine = engineMap.get(engineID).context;
                    if (engine != null) {
                        int apiLevel = engine.getMaxSupportedAPILevel();

                        if (apiLevel < result) {
                            result = apiLevel;
                        }
                    }
                }
            }

            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel done. api level: " + result);

        } catch (Throwable t) {

            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel error. " + t.toString());

            // rethrow
            throw t;

        } finally {

            commandManager.destroyCommand(commandInfo);
        }

        return result;
    }

    @Override
    public Map<String, String> getVersionAll() throws IllegalStateException {

        // A TreeMap keeps the merged versions sorted by key. When two engines report the same key,
        // the one visited later wins, and HashMap iteration order does not fix which one that is.
        Map<String, String> result = new TreeMap<String, String>();

        final CommandInfo commandInfo = commandManager.createCommand(5);

        SDKLogger.normalLog(TAG, "getVersionAll start.");

        try {

            // Check state
            checkEngineState();

            synchronized (engineMap) {

                Set<Integer> engineSet = engineMap.keySet();
                for (Integer engineID : engineSet) {
                    SDKContext engine = engineMap.get(engineID).context;
                    if (engine != null) {
                        Map<String, String> engineVersion = engine.getVersionAll();

                        if (engineVersion != null) {
                            result.putAll(engineVersion);
                        }
                    }
                }
            }

            SDKLogger.normalLog(TAG, "getVersionAll done.");

        } catch (Throwable t) {

            SDKLogger.normalLog(TAG, "getVersionAll error. " + t.toString());

            // rethrow
            throw t;

        } finally {

            commandManager.destroyCommand(commandInfo);
        }

        return result;
    }

    @Override
    public boolean isEnginePatchable() {

        boolean result = false;

        final CommandInfo commandInfo = commandManager.createCommand(20);

        SDKLogger.normalLog(TAG, "isPatchEngineExist start.");

        try {

            // Check state
            checkEngineState();

            synchronized (engineMap) {

                Set<Integer> engineSet = engineMap.keySet();
                for (Integer engineID : engineSet) {
                    SDKContext engine = engineMap.get(engineID).context;
                    if (engine != null && engine.isEnginePatchable()) {
                        result = true;
                        break;
                    }
                }

                SDKLogger.normalLog(TAG, "isPatchEngineExist done, hasPatch: " + result);
            }

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "isPatchEngineExist error. " + t.toString());
            // rethrow
            throw t;

        } finally {

            commandManager.destroyCommand(commandInfo);
        }

        return result;
    }

    @Override
    protected String getModuleName() {
        return TAG;
    }

    @Override
    protected String getCommandHistoryPath() {
        return getCommandHistoryPath(getBaseContext());
    }

    @Override
    protected void setEngineInfo() {
    }

    /**
     * Returns the array computed during the last initialize, not a copy. It is null when no
     * leftovers were found or after a full unload.
     */
    public static synchronized CrashEngineInfo[] getCrashedEngineInfo() {
        return crashEngineInfos;
    }

    /**
     * Marks each listed engine's entry for debug logging and rewrites the priority file from every
     * flagged entry, including entries flagged by earlier calls. It then switches the logger to
     * the debug log and calls setDebugOption on the root checker and updater instances. Returns
     * -252 when the priority file cannot be written.
     */
    public static int setDebugMode(@NonNull Context context, @NonNull int[] engineIDs) throws IllegalArgumentException {

        if (isUnloading) {
            throw new IllegalStateException("SDKManager is Unloading.");
        }

        synchronized (engineMap) {
            if (context == null) {
                throw new IllegalArgumentException("Invalid Application Context.");
            }

            if (engineIDs == null || engineIDs.length == 0) {
                throw new IllegalArgumentException("Empty Debug Engine ID Set.");
            }

            for (int id : engineIDs) {
                // Before initialize, or after a full unload, the map is empty, so every ID is
                // rejected here. IDs earlier in the array that were already flagged stay flagged
                // when a later ID throws.
                final Engine engine = engineMap.get(id);
                if (engine == null) {
                    throw new IllegalArgumentException("Invalid Debug Engine ID: " + id);
                }

                engine.setDebugMode(true);
            }

            if (!writeLogPriority(context, engineMap)) {
                return -252;
            }

            SDKLogger.setDebugLog(getDebugLogDirectory(context) + "all.log");

            // Only the root checker and the updater get a per-instance debug call; an anti-virus
            // ID takes effect only through the priority file.
            for (int engingeId : engineIDs) {
                final Engine engine = engineMap.get(engingeId);
                if (engine != null) {
                    if (engingeId == ENGINE_ID.ROOT_CHECKER) {
                        ((RootChecker) engine.context).setDebugOption();
                    } else if (engingeId == ENGINE_ID.UPDATER) {
                        ((Updater) engine.context).setDebugOption();
                    }
                }
            }
        }

        return 0;
    }

    public static synchronized boolean hasDebugLog(@NonNull Context context) {
        try {
            // Reports whether all.log exists in the debug log directory. Any exception is printed
            // and treated as false.
            File debugLog = new File(getDebugLogPath(context) + File.separator + "all.log");
            if (debugLog.exists()) {
                return true;
            }
        } catch (Throwable why) {
            why.printStackTrace();
        }
        return false;
    }

    /**
     * Starts building the report attachment in the background, but only when no command is in
     * progress and lock() succeeds. The static lock stays held until the task's done callback,
     * which unlocks before notifying the observer. Returns -3 when the attachment cannot be
     * started.
     */
    public static synchronized int prepareReport(@NonNull final Context context, @NonNull final TaskObserver observer) {

        if (context == null || observer == null) {
            throw new IllegalArgumentException("Input parameter cannot be null.");
        }

        int result = -3;

        if (SDKCommandManager.getCommandsCount() <= 0) {

            if (lock()) {

                PendingTaskThread pendingTask = new PendingTaskThread();
                // Passes no manager context to the task, so this path also works before
                // initialize.
                result = pendingTask.execute(null, new PendingTaskThread.TaskRunnable() {

                    @Override
                    public int execute() {
                        return makeReportAttachment(context);
                    }

                    @Override
                    public void done(int ret) {

                        unlock();

                        observer.done(ret);
                    }
                }, null);

            } else {
                result = -3;
            }
        }

        return result;
    }

    /**
     * Sends the attachment that prepareReport built. prepareSendReport validates the arguments and
     * renames the temporary zip, and then sendReport runs as a pending task. isSendingReport stays
     * true from here until the done callback, or until execute throws.
     */
    public static synchronized int report(@NonNull Context context, @NonNull final String recipient, @IntRange(from = 0, to = 1) final int networkType,
                                          @Nullable final TaskObserver observer) throws IllegalArgumentException, IllegalStateException {

        final SMTPClientProperties smtpProperties =
                new SMTPClientProperties.Builder(context)
                        .setRecipient(recipient)
                        .setWorkPath(getWorkingDirectory(context))
                        .setTemplatePath(getReportTemplatePath(context))
                        .setAttachmentPath(getSendingAttachmentPath(context))
                        .build();

        int result = prepareSendReport(context, smtpProperties);
        if (result >= 0) {
            try {
                isSendingReport = true;

                PendingTaskThread pendingTask = new PendingTaskThread();

                // Passes the current singleton, which is null when no manager has been
                // initialized.
                result = pendingTask.execute(SDK_MANAGER_CONTEXT, new PendingTaskThread.TaskRunnable() {

                    @Override
                    public int execute() {

                        return sendReport(context, networkType, smtpProperties);

                    }

                    @Override
                    public void done(int ret) {
                        isSendingReport = false;
                        if (observer != null) {
                            observer.done(ret);
                        }
                    }
                }, null);
            } catch (Throwable t) {
                isSendingReport = false;
                t.printStackTrace();
                throw t;
            }
        }

        return result;
    }

    public static void setHandler(@NonNull final Handler handler) throws IllegalArgumentException {
        if (handler == null) {
            throw new IllegalArgumentException("Handler cannot be null.");
        }

        // Only a non-null Handler reaches the native side.
        native_setHandler(handler);
    }

    protected static String getCommandHistoryPath(@NonNull Context context) {
        // The manager's command history lives in the "mgr" subfolder of the shared command log
        // directory, which setCrashEngineInfos deletes as a whole during initialize.
        return getCommnandLogDirectory(context) + MODULE_DIR;
    }

    protected static String getDebugLogPath(@NonNull Context context) {
        return SDKContext.getDebugLogDirectory(context);
    }

    static void initDebugPriority(Context context) {

        // remove log priority file
        File logPriorityFile = new File(getLogPriority(context));
        // Deletes the priority file and ignores the result, so a missing file is not an error.
        logPriorityFile.delete();
    }

    /**
     * Forces debug logging for all three engines without needing a manager. A local map, which
     * shadows the static engineMap, holds context-less entries that are all flagged, so the
     * priority file gets one line per engine. Neither the static map nor any loaded engine is
     * touched. Setting isForceDebugging stops a later initialize from deleting that file.
     */
    static synchronized int setDebugMode(@NonNull Context context) throws IllegalArgumentException {

        HashMap<Integer, Engine> engineMap = new HashMap<Integer, Engine>();

        engineMap.put(Integer.valueOf(ENGINE_ID.UPDATER), new Engine(Updater.getDebugLogPath(context)));
        engineMap.put(Integer.valueOf(ENGINE_ID.ANTI_VIRUS), new Engine(AntiVirus.getDebugLogPath(context)));
        engineMap.put(Integer.valueOf(ENGINE_ID.ROOT_CHECKER), new Engine(RootChecker.getDebugLogPath(context)));

        if (context == null) {
            throw new IllegalArgumentException("Invalid Application Context.");
        }

        final Set<Integer> engineSet = engineMap.keySet();
        for (Integer id : engineSet) {
            final Engine engine = engineMap.get(id);
            engine.setDebugMode(true);
        }

        if (!writeLogPriority(context, engineMap)) {
            return -252;
        }

        SDKLogger.setDebugLog(getDebugLogDirectory(context) + "all.log");

        isForceDebugging = true;

        return 0;
    }

    static String getVersion() {

        final StringBuffer versionBuffer = new StringBuffer();
        // The native call fills the buffer for request type 5, and its return value is not
        // checked.
        native_getVersion(5, versionBuffer);

        return versionBuffer.toString();
    }

    /**
     * Synchronous form of prepareReport. The attachment is built on the calling thread between
     * lock() and unlock(). Returns -3 when a command is in progress or the lock cannot be taken.
     */
    static synchronized int prepareReportSync(@NonNull Context context) {

        if (context == null) {
            throw new IllegalArgumentException("Input parameter cannot be null.");
        }

        int result = -3;

        if (SDKCommandManager.getCommandsCount() <= 0 && lock()) {
            result = makeReportAttachment(context);
            unlock();
        }

        return result;

    }

    /**
     * Synchronous form of report that also passes the issue ID and issuer from ReportData. The
     * attachment is sent on the calling thread, and isSendingReport covers only that call.
     */
    static synchronized int reportSync(@NonNull Context context, @NonNull final ReportData rpData, @IntRange(from = 0, to = 1) final int networkType) {

        final SMTPClientProperties smtpProperties =
                new SMTPClientProperties.Builder(context)
                        .setRecipient(rpData.recipient)
                        .setIssueID(rpData.issueID)
                        .setIssuer(rpData.issuer)
                        .setWorkPath(getWorkingDirectory(context))
                        .setTemplatePath(getReportTemplatePath(context))
                        .setAttachmentPath(getSendingAttachmentPath(context))
                        .build();

        int result = prepareSendReport(context, smtpProperties);

        if (result >= 0) {
            isSendingReport = true;
            result = sendReport(context, networkType, smtpProperties);
            isSendingReport = false;
        }

        return result;
    }

    /**
     * Synchronous unload used by restoreAll. Unlike the public unloadAll, it does not check the
     * static lock or take an observer, and unload() runs on the calling thread.
     */
    private int unloadAll() throws IllegalStateException {

        int result = -1;

        if (SDK_MANAGER_CONTEXT == null) {
            // error
            throw (new IllegalStateException("SDKManager was not initialized."));
        }

        if (isAlreadyUnloaded()) {
            result = 0;

        } else {
            if (isPending()) {
                result = -3;

            } else {

                if (isRunnable()) {
                    result = unload();
                } else {
                    // Invalid status
                    throw new IllegalStateException("SDKManager Context is not runnable. state: " + Integer.toHexString(getState()));
                }
            }
        }

        return result;
    }

    /**
     * Guard used by every query. It requires an initialized singleton, no static lock from report
     * preparation, and a manager that is loaded and not state-locked.
     */
    private void checkEngineState() throws IllegalStateException {
        if (SDK_MANAGER_CONTEXT == null) {
            throw new IllegalStateException("SDKManager was not initialized.");
        }

        if (isManagerLocked()) {
            throw new IllegalStateException("SDKManager Context is static-locked.");
        }

        if (isLocked() || !isLoaded()) {
            // Invalid status
            throw new IllegalStateException("SDKManager Context is not runnable. state: " + Integer.toHexString(getState()));
        }
    }

    /**
     * Temporary zip written by makeReportAttachment; prepareSendReport renames it to the sending
     * path.
     */
    private static String getReportingAttachmentPath(@NonNull Context context) {
        return getWorkingDirectory(context) + REPORT_ATTACHMENT_TEMP;
    }

    private static String getSendingAttachmentPath(@NonNull Context context) {
        return getWorkingDirectory(context) + REPORT_ATTACHMENT;
    }

    private static String getReportTemplatePath(@NonNull Context context) {
        return getWorkingDirectory(context) + REPORT_TEMPLATE_PATH;
    }

    /**
     * Collects crash leftovers: for each engine, command files still present in its history
     * directory count as commands that never finished. A history path that is a plain file is
     * deleted and skipped. Afterwards the whole command log directory is removed, so each leftover
     * is reported once. An empty result sets crashEngineInfos to null.
     */
    private static void setCrashEngineInfos(@NonNull final Context context) {
        HashMap<Integer, String> commandHistoryPathMap = new HashMap<Integer, String>();

        commandHistoryPathMap.put(Integer.valueOf(ENGINE_ID.ANTI_VIRUS), AntiVirus.getCommandHistoryPath(context));
        commandHistoryPathMap.put(Integer.valueOf(ENGINE_ID.ROOT_CHECKER), RootChecker.getCommandHistoryPath(context));
        commandHistoryPathMap.put(Integer.valueOf(ENGINE_ID.UPDATER), Updater.getCommandHistoryPath(context));

        ArrayList<CrashEngineInfo> crashEngineList = new ArrayList<CrashEngineInfo>();
        File crashHistoryDirs;

        Set<Integer> engineSet = commandHistoryPathMap.keySet();
        for (Integer engineID : engineSet) {
            crashHistoryDirs = new File(commandHistoryPathMap.get(engineID));
            if (crashHistoryDirs.exists()) {
                if (!crashHistoryDirs.isDirectory()) {
                    crashHistoryDirs.delete();
                    continue;
                }
                // A null from listFiles (unreadable directory) and an empty directory are both
                // skipped, so the engine is not reported.
                File[] commandFiles = crashHistoryDirs.listFiles(SDKCommandManager.COMMAND_NAME_FILTER);
                if (commandFiles != null && commandFiles.length > 0) {
                    crashEngineList.add(getCrashInfo(engineID.intValue(), commandFiles));
                }
            }
        }

        SDKUtils.delete(new File(getCommnandLogDirectory(context)));

        if (crashEngineList.size() == 0) {
            crashEngineInfos = null;
        } else {
            crashEngineInfos = new CrashEngineInfo[crashEngineList.size()];
            // The array is pre-sized, so toArray fills and returns that same array.
            crashEngineInfos = crashEngineList.toArray(crashEngineInfos);
        }
    }

    /**
     * Builds one CrashInfo from each readable command file, using its command ID and request time.
     * Files that SDKCommandManager cannot parse are skipped, so an engine whose files are all
     * unreadable is still listed with an empty list.
     */
    private static CrashEngineInfo getCrashInfo(@IntRange(from = ENGINE_ID.ANTI_VIRUS, to = ENGINE_ID.UPDATER) final int engineID, @NonNull File[] commandFile) {

        ArrayList<CrashInfo> crashCommands = new ArrayList<CrashInfo>();
        CommandInfo commandInfo;

        for (File f : commandFile) {
            commandInfo = SDKCommandManager.getCommandInfo(f);
            if (commandInfo != null) {
                crashCommands.add(new CrashEngineInfo.CrashInfo(commandInfo.commandID, commandInfo.requestTime));
            }
        }

        return new CrashEngineInfo(engineID, crashCommands);
    }

    /**
     * Deletes every entry directly under the engine workspace except the normal log directory. A
     * failed delete sets the result to -1, but the loop goes on with the remaining entries.
     * Returns 0 when everything was deleted or when the workspace cannot be listed.
     */
    private static int restore(Context context) {

        int restoreResult = 0;

        final String normalLogPath = new File(getLogDirectory(context)).getAbsolutePath();
        // keeps the normal log directory, everything else in the workspace is deleted
        final FilenameFilter DELETE_FILE_FILTER = new FilenameFilter() {

            @Override
            public boolean accept(File file, String filename) {

                File fullPathFile = new File(file.getAbsolutePath() + File.separator + filename);
                // Only a directory whose absolute path equals the normal log path is kept; a plain
                // file with that path is still deleted.
                if (fullPathFile.isDirectory() && fullPathFile.getAbsolutePath().equals(normalLogPath)) {
                    return false;
                }

                return true;
            }
        };

        final File workspace = new File(context.getFilesDir().getAbsolutePath() + WORKING_DIR_OF_ENGINE);

        File[] deleteFiles = workspace.listFiles(DELETE_FILE_FILTER);
        if (deleteFiles != null) {
            for (File f : deleteFiles) {
                if (!SDKUtils.delete(f)) {
                    restoreResult = -1;
                }
            }
        }

        return restoreResult;
    }

    /**
     * Rewrites the priority file from scratch and writes one line for each entry whose isDebugMode
     * is set. On a write failure the file is deleted and false returned; when no entry is flagged,
     * the file is left empty and true is returned.
     */
    private static boolean writeLogPriority(Context context, HashMap<Integer, Engine> engineMap) {

        boolean result = false;
        boolean isSucceed = false;

        File logPriorityFile = new File(getLogPriority(context));
        FileOutputStream out;

        try {
            // remove old log priority file
            // create new file
            logPriorityFile.delete();
            logPriorityFile.createNewFile();

        } catch (Throwable why) {
            why.printStackTrace();
            return result;
        }

        try {
            out = new FileOutputStream(logPriorityFile);
        } catch (Throwable why) {
            why.printStackTrace();
            return result;
        }

        Set<Integer> engineSet = engineMap.keySet();
        try {

            for (Integer engineID : engineSet) {
                if (engineMap.get(engineID).isDebugMode) {
                    // The ID is shifted down by one. For example, ANTI_VIRUS (1) writes "0 3\n"
                    // and UPDATER (3) writes "2 3\n", in HashMap iteration order.
                    String logPriority = (engineID.intValue() - 1) + " 3\n";
                    // The length in characters is also the byte count here, because the line
                    // contains only ASCII digits, a space and a newline.
                    out.write(logPriority.getBytes(), 0, logPriority.length());
                    out.flush();
                }
            }

            isSucceed = true;

        } catch (Throwable why) {

            why.printStackTrace();

        } finally {
            try {
                out.close();
            } catch (Throwable why) {
                why.printStackTrace();
            }

            if (!isSucceed) {
                // Deleting a partly written file keeps a failed write from leaving levels for only
                // some of the engines.
                logPriorityFile.delete();
            }
        }

        result = isSucceed;

        return result;
    }

    private static String getLogPriority(Context context) {
        // The priority file is named "mgrcfg" and sits in the working directory. Both
        // writeLogPriority and initDebugPriority use this path.
        return getWorkingDirectory(context) + File.separator + LOG_PRIORITY;
    }

    private static void deleteDebugLog(Context context) {

        // delete debug log
        File debugLogDirectory = new File(getDebugLogDirectory(context));

        // Called only after a successful attachment build, so the debug logs are removed once they
        // have gone into the zip.
        SDKUtils.delete(debugLogDirectory);
    }

    private static boolean isManagerLocked() {
        return isBlocked;
    }

    private native static int native_cancelReport();

    /**
     * Takes the static lock only if it is not already held. isBlocked is set first, then every
     * loaded engine is state-locked; entries with no context are skipped. If any loaded engine is
     * not runnable, unlock() releases all locks, including ones set moments earlier, and false is
     * returned.
     */
    private synchronized static boolean lock() {

        if (!isManagerLocked()) {

            isBlocked = true;

            synchronized (engineMap) {
                Set<Integer> engineIDSet = engineMap.keySet();
                for (Integer id : engineIDSet) {
                    SDKContext engine = engineMap.get(id).context;
                    if (engine != null) {
                        if (engine.isRunnable()) {
                            engine.setStateLock(true);
                        } else {
                            unlock();
                            return false;
                        }
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Releases the state lock on every loaded engine. isBlocked is cleared in the finally block,
     * so the static lock is released even if an engine throws.
     */
    private synchronized static void unlock() {

        synchronized (engineMap) {
            try {
                Set<Integer> engineIDSet = engineMap.keySet();
                for (Integer id : engineIDSet) {
                    SDKContext engine = engineMap.get(id).context;
                    if (engine != null) {
                        engine.setStateLock(false);
                    }
                }
            } finally {
                isBlocked = false;
            }
        }
    }

    /**
     * Builds attach_.zip. The updater's log folder on external storage is included; each engine's
     * report exclusions, the template folder and any old attach.zip are left out. The hash info
     * and information.log are written first so they end up in the zip. Each step runs only when
     * the previous one returned 0, and the first nonzero code is returned.
     */
    private static int makeReportAttachment(Context context) {

        ArrayList<String> inDirList = new ArrayList<String>();
        inDirList.add(Updater.getSuarezLogPathInSdcard(context));

        ArrayList<String> exDirList = new ArrayList<String>();
        exDirList.addAll(Arrays.asList(AntiVirus.getExclusionsFromReports()));
        exDirList.addAll(Arrays.asList(RootChecker.getExclusionsFromReports()));
        exDirList.addAll(Arrays.asList(Updater.getExclusionsFromReports()));
        exDirList.add(TEMPLATE_PATH);

        ArrayList<String> exFileList = new ArrayList<String>();
        exFileList.add(getSendingAttachmentPath(context));

        // make filehash.info
        AntiVirus.createFileHashInfo(context);

        // make information.log
        InformationLog.make(context, getLogDirectory(context) + INFORMATION_LOG_FILE_NAME);

        AttachmentMaker am = new AttachmentMaker(context, getWorkingDirectory(context) + REPORT_ATTACHMENT_TEMP);

        int result = am.includeDirs(inDirList);
        if (result == 0) {
            result = am.excludeDirs(exDirList);
            if (result == 0) {
                result = am.excludeFiles(exFileList);
                if (result == 0) {
                    result = am.makeAttachment();
                    if (result == 0) {
                        deleteDebugLog(context);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Checks run in this order: null arguments or an empty recipient throw; a send in progress
     * returns -3; the static lock throws; a manager that is restoring or unloading returns -3.
     * Then any old attach.zip is removed, and attach_.zip is renamed to it, with -11 if the rename
     * fails. A missing attach_.zip throws, so prepareReport must have run first.
     */
    private static int prepareSendReport(@NonNull final Context context, @NonNull final SMTPClientProperties smtpProperties) {

        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }

        if (SDKUtils.isEmptyString(smtpProperties.recipient)) {
            throw new IllegalArgumentException("Invalid recipient. Recipient cannot be empty.");
        }

        int result = 0;

        if (isSendingReport) {
            return -3;
        }

        if (isManagerLocked()) {
            throw new IllegalStateException("Cannot report, the attachment is making...");
        }

        if (SDK_MANAGER_CONTEXT != null) {
            final int state = SDK_MANAGER_CONTEXT.getState();
            if (state == STATE.STATE_RESTORING || state == STATE.STATE_UNLOADING) {
                return -3;
            }
        }

        File attachmentForSend = new File(getSendingAttachmentPath(context));
        if (attachmentForSend.exists()) {
            attachmentForSend.delete();
        }

        final String attachmentForSendPath = getReportingAttachmentPath(context);
        File attachmentForReport = new File(attachmentForSendPath);
        if (attachmentForReport.exists()) {
            // After a successful rename the temporary file is gone, so a second report without a
            // new prepareReport reaches the exception below.
            if (!attachmentForReport.renameTo(attachmentForSend)) {
                result = -11;
            }
        } else {
            throw new IllegalStateException("Cannot report, the attachment does not exist.");
        }

        return result;
    }

    /**
     * Extracts the mail template from the assets (-252 on failure). It optionally requires network
     * type 1 (-21 otherwise) and watches for network changes during the send. It maps any nonzero
     * native result to -11. The finally block deletes the sending attachment on every path,
     * including the early returns.
     */
    private static int sendReport(final Context context, final int networkType, final SMTPClientProperties smtpProperties) {

        int result = 0;
        ConnectivityChangeReceiver.Observer networkObserver = null;

        try {
            // extract
            result = SDKUtils.extractFromAsset(context, REPORT_TEMPLATE_ASSET_PATH);

            if (result != 0) {
                result = -252;
                Log.w(TAG, "Cannot create report mail template.");
                return result;
            }

            if (networkType == 1) {
                // For example, with networkType 1 while the connected type is 0, nothing is sent,
                // -21 is returned, and the attachment is still deleted by the finally block.
                if (SDKUtils.getConnectedNetworkType(context) != 1) {
                    Log.w(TAG, "Sending report mail is failed, current network type (" + SDKUtils.getConnectedNetworkType(context) + ").");
                    result = -21;
                    return result;
                }

                // cancels the sending when the network type changes
                networkObserver = new ConnectivityChangeReceiver.Observer() {

                    @Override
                    public void update(int currentNetworkType) {
                        // Any change away from the requested network type while the native send
                        // runs cancels it through native_cancelReport.
                        if (currentNetworkType != networkType) {
                            native_cancelReport();
                        }
                    }
                };
                ConnectivityChangeReceiver.register(networkObserver);
            }

            result = native_sendReport(smtpProperties);

            if (result != 0) {
                Log.w(TAG, "Sending report mail is failed (" + Integer.toHexString(result) + ").");
                result = -11;
            }

            if (networkObserver != null) {
                ConnectivityChangeReceiver.remove(networkObserver);
            }

        } finally {

            // delete attach file
            SDKUtils.delete(new File(smtpProperties.attachmentPath));

        }

        return result;
    }

    /**
     * Runs only while ST.n is null. It allocates 116 slots and calls the four set() methods. The
     * following loop requires every slot to be non-null, and then the native table is created; a
     * failure at any point becomes an ExceptionInInitializerError.
     */
    private static void createSymTable() throws ExceptionInInitializerError {

        if (ST.n == null) {

            ST.n = new String[116];

            int i;

            try {
                SymTable.set();
                AVSymTable.set();
                RCSymTable.set();
                UPSymTable.set();
            } catch (Throwable t) {
                throw new ExceptionInInitializerError(t);
            }

            // every entry must have been set by the symbol tables
            for (i = 0; i < 116; i++) {
                if (ST.n[i] == null) {
                    // The message names the first index left null, for example "ST.n[7] is null".
                    throw new ExceptionInInitializerError("ST.n[" + i + "] is null");
                }
            }

            if (native_createST() < 0) {
                // ST.n goes back to null, as it was before this method ran.
                ST.n = null;
                throw new ExceptionInInitializerError("Fail to create native table");
            }
        }
    }

    private native static void native_deleteHandler();

    private native static void native_setHandler(Handler handler);

    private static void deleteHandler() {
        native_deleteHandler();
    }

    private native static int native_createST();

    private native static int native_getVersion(int type, StringBuffer output);

    /**
     * Takes the SMTP properties as an Object. A nonzero result counts as a failed send in
     * sendReport.
     */
    private native static int native_sendReport(Object smtpPropertyObj);

}
