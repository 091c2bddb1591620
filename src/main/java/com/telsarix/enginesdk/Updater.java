/*
 * Installs, loads and drives a native updater engine as one process-wide instance. setContext
 * builds that instance: the constructor copies the engine library, run_pie, code.prod and the
 * unpacked SUarez archive into app storage, and setContext then verifies the files, loads the
 * engine through EngineManagerWrapper and checks the license. Authentication and update requests
 * are wrapped in WorkObject subclasses and registered with WorkManager. Only one update object is
 * tracked at a time, and its start blocks until UpdateAsyncTask's observer reports back. Most
 * calls open a numbered command with SDKCommandManager, check the engine state and close the
 * command in a finally block. unload waits for a pending update task, tears down WorkManager and
 * clears the static instance and engine wrapper.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.telsarix.enginesdk.exception.PatchRequiredException;
import com.telsarix.enginesdk.rc.RootCheckElement;
import com.telsarix.enginesdk.rc.RootCheckInfo;
import com.telsarix.enginesdk.up.AuthCallback;
import com.telsarix.enginesdk.up.AuthElement;
import com.telsarix.enginesdk.up.AuthResult;
import com.telsarix.enginesdk.up.EngineManagerWrapper;
import com.telsarix.enginesdk.up.UpdateAsyncTask;
import com.telsarix.enginesdk.up.UpdateCallback;
import com.telsarix.enginesdk.up.UpdateElement;
import com.telsarix.enginesdk.up.UpdateResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;

/**
 * Lifecycle state is kept through the inherited setState, getState and isLoadable/isRunnable
 * methods. The singleton, the engine wrapper, the license and the file paths are static, so the
 * static helpers and every instance method read the same values.
 */
public class Updater extends SDKContext {

    public static class NETWORK_OPTION {
        public static final int OPT_MOBILE_OR_WIFI = 	0;
        public static final int OPT_WIFI = 				1;
        /**
         * TYPE_OTHERS has the same value as NETWORK_NOT_CONNECTED, so update treats a reported
         * network type of -1 as not connected before any option is compared.
         */
        public static final int TYPE_OTHERS = 			-1;
    }

    /** 업데이트 절차 단계를 나타냅니다. */
    public static class UPDATE_STEP {
        public static final int AUTHENTICATION = 			1;
        public static final int FILE_DOWNLOAD =				2;
        public static final int FILE_CHANGE =				3;
    }

    /** 업데이트 인증 결과를 나타냅니다. */
    public static class AUTHENTICATION_RESULT {
        /**
         * authenticate builds its default AuthResult with the literal 2 rather than AUTH_FAILED,
         * so renumbering this constant does not change that default.
         */
        public static final int AUTH_OK = 					0;
        public static final int AUTH_UNREGISTERED_TEMPORARY_UPDATABLE =		1;
        public static final int AUTH_FAILED =				2;
        public static final int AUTH_EXPIRED =				3;
        public static final int AUTH_DEVICE_REGISTER_EXCEEDED =	4;
        public static final int AUTH_DEVICE_REGISTER_DELETED =	5;
        public static final int AUTH_PARAM_ERROR =			-1;
    }

    /** 직렬화 시 인코딩 여부를 나타냅니다. */
    public static class SERIAL_ENCODING {
        public static final int NONE = 						0;
        public static final int ENCODING = 					1;
    }

    /**
     * Also returned by getModuleName, so it names this module wherever the base class uses the
     * module name.
     */
    private static final String TAG = "UP";

    /**
     * Appended as a subdirectory to both the command-log directory and the debug-log directory.
     */
    static final String MODULE_DIR = "up";
    /**
     * LIB_NAME is the file the engine is loaded from and also the key getUpdaterVersion looks up
     * in the version map. The underscore name is the unpacked copy that copyFileFromUnderscore
     * mirrors into it.
     */
    static final String LIB_NAME = "libupdater.so";
    static final String LIB_NAME_UNDERSCORE = "libupdater_.so";

    /**
     * run_pie follows the same pattern: the underscore copy is unpacked, then mirrored to the
     * plain name.
     */
    static final String RUN_PIE_NAME= "run_pie";
    static final String RUN_PIE_NAME_UNDERSCORE= "run_pie_";
    static final String PACKED_LIB_NAME= "libupdater_";

    /**
     * Serves as the asset archive name, as the key for getSuarezVersion and as the prefix of every
     * report exclusion path.
     */
    static final String SUAREZ= "SUarez";
    static final String CODE_PROD_NAME = "code.prod";

    static final String ASSET_INTERNAL_PATH_OF_TELSARIX = "telsarix"+ File.separator;
    /**
     * Asset-relative paths; the constructor prefixes them with the files directory to get the
     * extraction targets.
     */
    static final String ASSET_INTERNAL_PATH_OF_SUAREZ = ASSET_INTERNAL_PATH_OF_TELSARIX + "engine" + File.separator + SUAREZ;
    static final String ASSET_INTERNAL_PATH_OF_CODE_PROD = ASSET_INTERNAL_PATH_OF_TELSARIX + "engine" + File.separator + CODE_PROD_NAME;
    /**
     * Returned directly by getExclusionsFromReports.
     */
    static final String REPORT_EXCLUSION_DIRS[] = {
            SUAREZ + File.separator + "tools",
            SUAREZ + File.separator + "down",
            SUAREZ + File.separator + "update",
            SUAREZ + File.separator + "backup"
    };

    /**
     * Relative path under external storage; getSuarezLogPathInSdcard appends the package name and
     * log folder to it.
     */
    private static final String SDCARD_INTERNAL_PATH_OF_SUAREZ = "TelsaRix/SUarez/";

    /**
     * Compared with the value from SDKUtils.getConnectedNetworkType; a match makes update return
     * -19.
     */
    static int NETWORK_NOT_CONNECTED = -1;

    private Context context;

    /**
     * These paths are null until the first constructor runs and are reassigned on every
     * construction.
     */
    private static String UPDATER_PATH = null;
    private static String UPDATER_PATH_UNDERSCORE = null;
    private static String RUN_PIE_PATH = null;
    private static String RUN_PIE_PATH_UNDERSCORE = null;
    private static String WORKING_DIR_OF_TELSARIX = null;
    private static String WORKING_DIR_OF_SUAREZ = null;


    private SDKCommandManager commandManager;
    /**
     * Assigned by setContext and set to null by a successful unload, by destroy and by each
     * failure path in setContext.
     */
    private static Updater INSTANCE;

    /**
     * Non-null while an update WorkObject is registered. update returns -3 while it is set. The
     * object's done clears it, and its cancel clears it when cancelSuarez returns 0.
     */
    private WorkObject updateObject = null;
    /**
     * Created in the constructor before the instance is published. A successful unload and destroy
     * both set it to null.
     */
    private static EngineManagerWrapper MANAGER;
    /**
     * Set on every setContext call with a non-empty value, and passed as the argument to
     * UpdateAsyncTask.
     */
    private static String LICENSE;

    private static SDKOperationManager operationManager = SDKOperationManager.getInstance(); 
    /**
     * Read by the update object's cancel to decide whether to write command-log entries.
     * cancel(boolean) changes it only for the duration of one call.
     */
    private boolean cmdLogLoggable = true;

    private MMSVManager mmsvManager;
    private WorkManager workManager;

    /**
     * Runs only from setContext. Any IOException from the file steps propagates before INSTANCE is
     * assigned, so a failed construction leaves no instance.
     */
    private Updater(@NonNull Context pContext) throws IOException, JSONException, SDKVerify.IntegrityException {

        super(pContext);

        context = pContext;

        // The engine wrapper is created first, before any file work.
        MANAGER = new EngineManagerWrapper(this);

        File _underscore;
        File _normal;
        File _pie_underscore;
        File _pie_normal;
        String _abi = EngineManagerWrapper.getCurrentABI();

        // These four paths join getFilesDir and WORKING_DIR_OF_ENGINE with no separator added, so
        // any separators come from WORKING_DIR_OF_ENGINE itself. The TelsaRix paths below insert
        // File.separator explicitly.
        UPDATER_PATH = context.getFilesDir()+WORKING_DIR_OF_ENGINE + LIB_NAME;
        UPDATER_PATH_UNDERSCORE = context.getFilesDir()+WORKING_DIR_OF_ENGINE + LIB_NAME_UNDERSCORE;
        RUN_PIE_PATH = context.getFilesDir()+WORKING_DIR_OF_ENGINE + RUN_PIE_NAME;
        RUN_PIE_PATH_UNDERSCORE = context.getFilesDir()+WORKING_DIR_OF_ENGINE + RUN_PIE_NAME_UNDERSCORE;

        WORKING_DIR_OF_TELSARIX = context.getFilesDir() +File.separator+ ASSET_INTERNAL_PATH_OF_TELSARIX;
        WORKING_DIR_OF_SUAREZ = context.getFilesDir() +File.separator+ ASSET_INTERNAL_PATH_OF_SUAREZ;

        _underscore = new File(UPDATER_PATH_UNDERSCORE);
        _normal = new File(UPDATER_PATH);

        _pie_underscore = new File(RUN_PIE_PATH_UNDERSCORE);
        _pie_normal = new File(RUN_PIE_PATH);

        // Keys are asset paths and values are destination names. The native library asset sits
        // under a folder named for the current ABI.
        HashMap<String, String> fileInfo = new HashMap<>();
        fileInfo.put("telsarix/engine/"+_abi+File.separator + PACKED_LIB_NAME, LIB_NAME_UNDERSCORE);
        fileInfo.put("telsarix/engine/"+RUN_PIE_NAME_UNDERSCORE, null);

        initialize(fileInfo);

        // Each copy throws IOException if its underscore file does not exist after initialize. A
        // copy happens only when the plain file is missing or its modified time differs from the
        // underscore file.
        copyFileFromUnderscore(_underscore, _normal);
        copyFileFromUnderscore(_pie_underscore, _pie_normal);

        // The code.prod copy and the SUarez extraction both run before the command manager exists.
        // A failure in either aborts construction.
        copyCodeProd();
        setupSuarez(WORKING_DIR_OF_SUAREZ);

        this.commandManager = new SDKCommandManager(this);

        mmsvManager = MMSVManager.getInstance(this);
        workManager = new WorkManager();

        // The initialized state is set last. load accepts it only through isLoadable, unless the
        // state is still initializing.
        setState(STATE.STATE_INITIALIZED);
    }

    /**
     * Uses double-checked locking on the class, so only the first successful call builds the
     * engine. Later calls only replace LICENSE. An empty license is rejected before anything else.
     */
    protected static void setContext(@NonNull Context pContext, @NonNull String pLicenseNum)
            throws IllegalArgumentException, IOException, JSONException, InstantiationException, SDKVerify.IntegrityException, PatchRequiredException {

        if(SDKUtils.isEmptyString(pLicenseNum)) throw new IllegalArgumentException("License cannot be empty.");
        LICENSE = pLicenseNum;

        if(INSTANCE == null) {
            synchronized (Updater.class) {
                if(INSTANCE == null) {

                    // This static command brackets the whole creation sequence and is destroyed in
                    // the finally block whether creation succeeds or throws.
                    SDKCommandManager.CommandInfo createCmdInfo = SDKCommandManager.createStaticCommand(0, getCommandHistoryPath(pContext));

                    try {
                        // INSTANCE is published before verification and load because both load and
                        // checkLicenseValidity throw IllegalStateException while INSTANCE is null.
                        INSTANCE = new Updater(pContext);

                        SDKVerify _verifier = new SDKVerify();
                        // A failed integrity check calls destroy, which clears INSTANCE and
                        // MANAGER without unloading, and then throws.
                        if(!_verifier.verifyFiles(SDKVerify.GET_UP_ENGINE_FILES)) {
                            destroy();
                            throw new SDKVerify.IntegrityException("updater/run_pie integrity check has failed.");
                        }
                        int _loadResult;
                        try {
                            _loadResult = INSTANCE.load();
                        } catch (PatchRequiredException e) {
                            // The instance is dropped before the patch exception is rethrown, so a
                            // later setContext starts from scratch.
                            INSTANCE = null;
                            throw e;
                        }
                        // load reports a non-patch failure as -300. Any negative result discards
                        // the instance.
                        if (_loadResult < 0) {
                            INSTANCE = null;
                            throw new InstantiationException("Failed to load Updater.");
                        }

                        // A negative result unloads the engine first and then maps the code to an
                        // exception. For example, -1012 throws IllegalArgumentException("Invalid
                        // code.prod file."), -401 throws PatchRequiredException, and an unlisted
                        // code such as -5 throws IOException with the code in the message.
                        int _result = INSTANCE.checkLicenseValidity(pLicenseNum, pContext.getPackageName());

                        SDKLogger.normalLog(TAG, "checkLicenseValidity result: " + _result);
                        if(_result < 0) {
                            INSTANCE.unload();
                            INSTANCE = null;

                            if(_result == -1011) throw new IllegalArgumentException("Invalid license number.");
                            else if (_result == -1000)
                                throw new IllegalArgumentException("Invalid license number or package name.");
                            else if (_result == -1012)
                                throw new IllegalArgumentException("Invalid code.prod file.");
                            else if (_result == -401)
                                throw new PatchRequiredException("Invalid code.prod version. Updater Patch required.");
                            else
                                throw new IOException("Failed checkLicenseValidity(error: " + _result + ").");
                        }

                        // The engine's operation flag is copied into the shared
                        // SDKOperationManager and logged in upper-case hex; for example, 26 is
                        // written as 0x1A.
                        int _operationFlag = MANAGER.getOperationFlag();
                        operationManager.setOperationFlag(_operationFlag);
                        SDKLogger.normalLog(TAG, "operationFlag: 0x" + Integer.toHexString(_operationFlag).toUpperCase());
                    } finally {
                        SDKCommandManager.destroyStaticCommand(createCmdInfo);
                    }
                }
            }
        }
    }

    /**
     * Returns null before setContext succeeds and after unload or destroy.
     */
    static Updater getInstance() throws IllegalStateException {
        return INSTANCE;
    }

    /**
     * Returns 0 on success and -300 on any non-patch failure. In both failure paths the state is
     * restored to the value it had on entry.
     */
    @Override
    protected int load() throws IllegalStateException, PatchRequiredException {

        SDKCommandManager.CommandInfo cmdInfo =
                commandManager.createCommand(1);

        SDKLogger.normalLog(TAG, "load start.");
        int _result = 0;
        try {
            if(INSTANCE == null) throw new IllegalStateException("Updater Context was not initialized.");
            int _prevState = getState();
            // Loading is permitted from the initializing state even when isLoadable is false. Any
            // other state must be loadable.
            if(_prevState != STATE.STATE_INITIALIZING && !isLoadable()) throw new IllegalStateException("Updater is not loadable.");

            setState(STATE.STATE_LOADING);

            _result = MANAGER.loadUpdater(UPDATER_PATH);

            if(_result < 0) {
                setState(_prevState);

                // Only -401 from loadUpdater escapes as an exception; every other negative code is
                // flattened to -300.
                if(_result == -401)
                    throw new PatchRequiredException("Updater Patch required.");

                _result = -300;
            } else if(MANAGER.initUpdater(WORKING_DIR_OF_TELSARIX, Build.VERSION.SDK_INT) < 0) {
                setState(_prevState);
                _result = -300;
            } else {
                setState(STATE.STATE_LOADED);
                // Called after the state change. setEngineInfo runs checkEngineState itself and
                // returns without recording versions if the engine's version query fails.
                setEngineInfo();
                _result = 0;
            }

            SDKLogger.normalLog(TAG, "load done, result: " + _result);

        } catch(Throwable e) {

            SDKLogger.normalLog(TAG, "load error. " + e.toString());

            throw e;
        } finally {
             commandManager.destroyCommand(cmdInfo);
        }

        return _result;
    }

    /**
     * Returns 0 on success or when already unloaded, and -301 when the engine refuses to unload.
     * The instance survives only in the -301 case.
     */
    @Override
    protected int unload() throws IllegalStateException {

        int _result = -1;
        // The done line is written in the finally block with the final result. The catch block
        // sets this to null after logging the throwable, so a failure is not also logged as done.
        SDKCommandLog cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.UPDATER, false, 2);
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(2);

        SDKLogger.normalLog(TAG, "unload start.");

        try {

            if(INSTANCE == null) throw new IllegalStateException("Updater Context was not initialized.");

            int _prevState = getState();
            // The early return still reaches the finally block, so the command is destroyed and
            // done(0) is logged. MANAGER is left untouched on this path.
            if(isAlreadyUnloaded()) {
                setState(STATE.STATE_UNLOADED);
                INSTANCE = null;
                _result = 0;

                SDKLogger.normalLog(TAG, "already unloaded.");

                return _result;
            }

            // The unloading state is set before the task wait. Authentication cancel checks this
            // state to skip its command log.
            setState(STATE.STATE_UNLOADING);

            // Passes the calling thread's id so UpdateAsyncTask can release anything it holds for
            // a restore before this thread waits on it.
            UpdateAsyncTask.unlockIfNeedRestoreAll(android.os.Process.myTid());

            // Blocks until the running update task's latch reaches zero, so the engine is not
            // unloaded under an active update.
            waitTask(UpdateAsyncTask.getInstance());

            // Pending work objects are torn down before the native unload.
            workManager.destroy();
            _result = MANAGER.unloadUpdater();

            // On failure the previous state is restored and INSTANCE and MANAGER stay set, so
            // unload can be retried.
            if(_result < 0) {
                setState(_prevState);
                _result = -301;
            } else {
                setState(STATE.STATE_UNLOADED);
                INSTANCE = null;
                _result = 0;
                MANAGER = null;
            }
            SDKLogger.normalLog(TAG, "unload done, result: " + _result);
        } catch(Throwable e) {

            SDKLogger.normalLog(TAG, "unload error. " + e.toString());

            cmdCBLog.printThrowable(e);
            cmdCBLog = null;
            throw e;
        } finally {
            commandManager.destroyCommand(cmdInfo);

            if(cmdCBLog != null) {
                cmdCBLog.printDone(_result);
            }
        }
        return _result;
    }


    /**
     * Looks up the build counter recorded for the updater and asks the MMSV manager for the
     * minimum API level tied to that counter.
     */
    @Override public int getMinSupportedAPILevel() throws IllegalStateException {
        SDKCommandManager.CommandInfo cmdInfo =
                commandManager.createCommand(3);

        SDKLogger.normalLog(TAG, "getMinSupportedAPILevel start.");
        try{
            checkEngineState();

            int _bCounter = EngineInfoManager.getBuildCounter(SDKManager.ENGINE_ID.UPDATER);
            int _result = mmsvManager.getSupportedMinAPILevel(MMSVManager.ID.UPDATER, _bCounter);

            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel done, api level: " + _result);
            return _result;
        } catch(Throwable e){
            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel error. " + e.toString());

            throw e;
        } finally {
            commandManager.destroyCommand(cmdInfo);
        }
    }

    /**
     * Same lookup as getMinSupportedAPILevel, but for the maximum API level.
     */
    @Override public int getMaxSupportedAPILevel() throws IllegalStateException {
        SDKCommandManager.CommandInfo cmdInfo =
                commandManager.createCommand(4);

        SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel start.");
        try{
            checkEngineState();

            int _bCounter = EngineInfoManager.getBuildCounter(SDKManager.ENGINE_ID.UPDATER);
            int _result = mmsvManager.getSupportedMaxAPILevel(MMSVManager.ID.UPDATER, _bCounter);
            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel done, api level: " + _result);

            return _result;
        } catch(Throwable e){
            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel error. " + e.toString());

            throw e;
        }
        finally{
            commandManager.destroyCommand(cmdInfo);
        }
    }

    /**
     * Returns whatever EngineInfoManager holds for the updater, as recorded by setEngineInfo
     * during load.
     */
    @Override
    public Map<String, String> getVersionAll() throws IllegalStateException {

        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(5);

        try {
            checkEngineState();

            return EngineInfoManager.getVersionAll(SDKManager.ENGINE_ID.UPDATER);

        } catch(Throwable e) {

            SDKLogger.normalLog(TAG, "getVersionAll error. " + e.toString());

            throw e;

        } finally {
            commandManager.destroyCommand(cmdInfo);
        }
    }

    /**
     * The method returns a boolean, but the command log records -400 when patching is possible and
     * 0 otherwise. The log is skipped when an exception was thrown, because cmdCBLog is set to
     * null in the catch.
     */
    @Override
    public boolean isEnginePatchable() {
        SDKCommandLog cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.UPDATER, false, 20);
        cmdCBLog.printStart();

        SDKCommandManager.CommandInfo cmdInfo =
                commandManager.createCommand(20);

        SDKLogger.normalLog(TAG, "isEnginePatchable start.");

        boolean _result = false;
        try {
            checkEngineState();

            _result = EngineInfoManager.isEnginePatchable(SDKManager.ENGINE_ID.UPDATER);
            SDKLogger.normalLog(TAG, "isEnginePatchable done, " + _result);

        } catch(Throwable e) {

            SDKLogger.normalLog(TAG, "isEnginePatchable error. " + e.toString());

            cmdCBLog.printThrowable(e);
            cmdCBLog = null;
            throw e;

        } finally {
            commandManager.destroyCommand(cmdInfo);

            if(cmdCBLog != null) {
                if(_result)
                    cmdCBLog.printDone(-400);
                else
                    cmdCBLog.printDone(0);
            }
        }
        return _result;
    }

    @Override
    protected String getModuleName() {
        return TAG;
    }

    @Override
    protected String getCommandHistoryPath() {
        return getCommandHistoryPath(getBaseContext());
    }

    /**
     * Returns WorkManager's registration code; the authentication outcome arrives later through
     * authCallback. Null arguments are rejected before the state check.
     */
    public int authenticate(final AuthElement authElement, final AuthCallback authCallback)
            throws IllegalArgumentException, IllegalStateException {
        if(authElement == null) throw new IllegalArgumentException("Invalid AuthElement");
        if(authCallback == null) throw new IllegalArgumentException("Invalid AuthCallback");

        SDKLogger.normalLog(TAG, "Authenticate called.");

        try {
            checkEngineState();


            WorkObject _object = new WorkObject(true, true, authElement.getTimeOutValue(), authElement.getLicenseNum(), authElement.getProfileDirPath()) {

                @Override
                protected Result start() {


                    SDKCommandManager.CommandInfo cmdInfo =
                            commandManager.createCommand(10);

                    // Starts as a failed result with the value of AUTH_FAILED; startAuthentication
                    // fills it in.
                    AuthResult _authResult = new AuthResult(2 /* AUTH_FAILED */,0,null);

                    int _result;

                    try {
                        SDKCommandLog cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.UPDATER, true, 10);
                        cmdCBLog.printStart();

                        SDKLogger.debugLog(TAG, "authentication start.");
                        _result = MANAGER.startAuthentication(authElement, _authResult);
                        SDKLogger.debugLog(TAG, "authentication done. ret: " + _result);


                        cmdCBLog.printDone(_result);

                    } finally {
                        commandManager.destroyCommand(cmdInfo);
                    }

                    // Both the engine's return code and the result object are passed on; done
                    // decides which result object reaches the callback.
                    return new Result(_result, _authResult);
                }

                @Override
                protected int cancel() {
                    int _result = -1;

                    SDKCommandLog cmdCBLog = null;

                    // The state is read once so that creating the log and printing done use the
                    // same decision. During unload no command log is written and cmdCBLog stays
                    // null.
                    int _updaterState = getState();

                    if(_updaterState != STATE.STATE_UNLOADING) {
                        cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.UPDATER, true, 11);
                        cmdCBLog.printStart();
                    }

                    SDKCommandManager.CommandInfo cmdInfo =
                            commandManager.createCommand(11);

                    SDKLogger.debugLog(TAG, "authentication cancel start.");
                    try{
                        _result = MANAGER.cancelSuarez();

                        SDKLogger.debugLog(TAG, "authentication cancel result: " + _result);
                    }finally{
                        commandManager.destroyCommand(cmdInfo);
                        if(_updaterState != STATE.STATE_UNLOADING)
                            cmdCBLog.printDone(_result);
                    }

                    return _result;
                }

                @Override
                protected void done(Result result) {

                    AuthResult _authResult;
                    // The filled result is forwarded only when the return code is 0; any other
                    // code gets a fresh failed result.
                    if(result.retValue == 0)
                        _authResult = (AuthResult) result.resultObject;
                    else {
                        _authResult = new AuthResult(2 /* AUTH_FAILED */,0,null);
                    }

                    // A work result of -102 is reported to the callback as -100; every other code
                    // is passed through unchanged.
                    if(result.retValue == -102)
                        authCallback.done(-100, authElement, _authResult);
                    else
                        authCallback.done(result.retValue, authElement, _authResult);

                    SDKLogger.normalLog(TAG, "authentication done result: " + result.retValue);
                }
            };

            return workManager.register(_object);
        } catch(Throwable e) {
            SDKLogger.normalLog(TAG, "Authenticate call error. " + e.toString());

            throw e;
        }
    }

    /**
     * Returns 0 when registered, -3 when an update is already tracked or WorkManager reports -2,
     * -19 with no network, and -1001 when the network does not satisfy the requested option. Other
     * non-zero codes come straight from WorkManager.
     */
    public int update(@NonNull final UpdateElement updateElement, @NonNull final UpdateCallback callback)
            throws IllegalArgumentException, IllegalStateException {

        if (updateElement == null) throw new IllegalArgumentException("Invalid UpdateElement");

        if (callback == null) throw new IllegalArgumentException("Invalid UpdateCallback");


        int _result = 0;

        // The busy check runs before the state check, so an existing update object gives -3 even
        // if the engine is no longer runnable.
        if (updateObject != null) {
            SDKLogger.normalLog(TAG, "update busy.");
            _result = -3;
        } else {
            SDKLogger.normalLog(TAG, "update called.");

            try {
                checkEngineState();

                // The network type is stored in _result temporarily and then replaced by an error
                // or registration code.
                _result = SDKUtils.getConnectedNetworkType(updateElement.getContext());
                if (_result == NETWORK_NOT_CONNECTED) {
                    _result = -19;

                    SDKLogger.normalLog(TAG, "network not connected.");

                } else if (!isValidNetworkOption(_result, updateElement.getNetworkOpt())) {
                    _result = -1001;
                    SDKLogger.normalLog(TAG, "failed to get network option.");

                } else {

                    // This object's start blocks its worker thread for the whole update, and its
                    // done clears updateObject.
                    WorkObject _object = new WorkObject(false, false, 0/*Timeout*/) {

                        @Override
                        protected Result start() {

                            // The command is released in the observer's done rather than in a
                            // finally block, so it stays open for the full asynchronous update.
                            SDKCommandManager.CommandInfo cmdInfo =
                                    commandManager.createCommand(8);

                            // start waits on this condition until the observer's done opens it.
                            final ConditionVariable cond = new ConditionVariable();

                            SDKLogger.debugLog(TAG, "update start.");

                            UpdateAsyncTask.initialize(updateElement, callback, new TaskObserver() {

                                @Override
                                public void done(int result) {

                                    SDKLogger.normalLog(TAG, "update done. result: " + result);

                                    SDKCommandManager.destroyStaticCommand(cmdInfo);
                                    // The condition is opened before the post-success work, so
                                    // start can return while the refresh and root check are still
                                    // running on the observer's thread.
                                    cond.open();

                                    // After a successful update, the MMSV data and the stored
                                    // engine versions are refreshed. A synchronous root check is
                                    // then run with the init and callstack options, and its result
                                    // and rule id are logged.
                                    if(result == 0) {
                                        if(mmsvManager != null) {
                                            mmsvManager.update();
                                            EngineInfoManager.updateEngineInfo();
                                        }

                                        if(RootChecker.getInstance() != null) {
                                            RootCheckElement _rcElement = (new RootCheckElement.Builder(getBaseContext()))
                                                    .setOptions(RootChecker.OPTION_INIT | RootChecker.OPTION_CALLSTACK)
                                                    .build();

                                            RootCheckInfo _rcInfo = new RootCheckInfo();
                                            int rcResult = RootChecker.getInstance().startCheckSync(_rcElement, _rcInfo);

                                            SDKLogger.normalLog(TAG, "hookiong result check, result: " + rcResult + " ruleID = " + _rcInfo.getRuleID());
                                        }
                                    }
                                }
                            });

                            // From Honeycomb onward, execute runs on a serial executor, so the
                            // thread-pool executor is named explicitly to avoid queueing behind
                            // other AsyncTasks.
                            if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
                                UpdateAsyncTask.getInstance().execute(LICENSE);
                            else
                                UpdateAsyncTask.getInstance().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, LICENSE);

                            SDKLogger.normalLog(TAG, "updating...");

                            cond.block();

                            // Always reports 0. The real update outcome goes through
                            // UpdateAsyncTask and the callback passed to initialize.
                            return new Result(0);
                        }

                        @Override
                        protected int cancel() {
                            int _result = -1;
                            SDKCommandLog cmdCBLog = null;

                            int _updaterState = getState();
                            // The flag is copied once so that printStart, printThrowable and
                            // printDone all follow the same decision even if cancel(boolean)
                            // resets the field meanwhile.
                            boolean bCmdLogLoggable = cmdLogLoggable;

                            if(bCmdLogLoggable) {
                                cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.UPDATER, true, 9);
                                cmdCBLog.printStart();
                            }

                            SDKCommandManager.CommandInfo cmdInfo =
                                    commandManager.createCommand(9);

                            SDKLogger.normalLog(TAG, "cancel start.");

                            try {
                                checkEngineState();

                                _result = MANAGER.cancelSuarez();
                                SDKLogger.normalLog(TAG, "cancel result: " + _result);

                                // updateObject is cleared only when the engine accepts the cancel.
                                // On a non-zero result, update stays busy until done runs.
                                if (_result == 0)
                                    updateObject = null;
                            } catch (Throwable e) {
                                SDKLogger.normalLog(TAG, "cancel error. " + e.toString());

                                if (bCmdLogLoggable) {
                                    cmdCBLog.printThrowable(e);
                                    cmdCBLog = null;
                                }
                                throw e;
                            } finally {
                                commandManager.destroyCommand(cmdInfo);
                                if (bCmdLogLoggable && cmdCBLog != null)
                                    cmdCBLog.printDone(_result);
                            }
                            return _result;
                        }

                        @Override
                        protected void done(Result result) {
                            updateObject = null;
                            // A work result of -102 is reported as onCancel with -1031 and an
                            // empty UpdateResult.
                            if(result.retValue == -102)
                                callback.onCancel(-1031, new UpdateResult());
                        }
                    };

                    // Only a registration result of 0 records the object; -2 is mapped to the same
                    // -3 code the busy check returns.
                    _result = workManager.register(_object);
                    if (_result == 0) {
                        updateObject = _object;
                    } else if (_result == -2)
                        _result = -3;
                }
            } catch (Throwable e) {
                SDKLogger.normalLog(TAG, "update call error. " + e.toString());

                throw e;
            }
        }
        return _result;
    }

    /**
     * Returns -1 when no update is tracked. Otherwise it returns WorkManager's unregister result
     * for the tracked object.
     */
    public int cancel() throws IllegalStateException {
        int _result = -1;

        if(updateObject != null) {
            _result = workManager.unregister(updateObject);
        }

        return _result;
    }

    /**
     * Sets the logging flag for the duration of cancel() and always restores it to true
     * afterwards, whatever cancel returns.
     */
    int cancel(boolean bLogging) {
        cmdLogLoggable = bLogging;
        int retVal = cancel();
        cmdLogLoggable = true;

        return retVal;
    }

    /**
     * Reads the LIB_NAME entry from the stored version map, so the result is null when the map has
     * no such key.
     */
    public String getUpdaterVersion(){

        SDKCommandManager.CommandInfo cmdInfo =
                commandManager.createCommand(7);

        SDKLogger.normalLog(TAG, "getUpdaterVersion start.");

        String _version;
        try {
            checkEngineState();

            _version = EngineInfoManager.getVersionAll(SDKManager.ENGINE_ID.UPDATER).get(LIB_NAME);
            SDKLogger.normalLog(TAG, "getUpdaterVersion done, result: " + _version);

        } catch(Throwable e) {

            SDKLogger.normalLog(TAG, "getUpdaterVersion error. " + e.toString());

            throw e;
        } finally {
            commandManager.destroyCommand(cmdInfo);
        }

        return _version;
    }

    /**
     * Reads the SUAREZ entry from the same version map that getUpdaterVersion uses.
     */
    public String getSuarezVersion() {

        SDKCommandManager.CommandInfo cmdInfo =
                commandManager.createCommand(6);

        SDKLogger.normalLog(TAG, "getSuarezVersion start.");

        String _version;
        try {
            checkEngineState();

            Map<String, String> _map =   EngineInfoManager.getVersionAll(SDKManager.ENGINE_ID.UPDATER);
            _version = _map.get(SUAREZ);
            SDKLogger.normalLog(TAG, "getSuarezVersion done, result: " + _version);

        } catch(Throwable e) {

            SDKLogger.normalLog(TAG, "getSuarezVersion error. " + e.toString());
            throw e;
        } finally {
            commandManager.destroyCommand(cmdInfo);
        }

        return _version;
    }

    /**
     * The engine fills a sorted map of component versions. On a negative result, nothing is stored
     * and earlier engine info is kept. Otherwise the map is stored together with the latest MMSV
     * build counter.
     */
    @Override
    protected void setEngineInfo() {
        TreeMap<String, String> _vmap = new TreeMap<String, String>();
        SDKCommandManager.CommandInfo cmdInfo =
                commandManager.createCommand(21);

        SDKLogger.normalLog(TAG, "setEngineInfo start.");

        try {
            checkEngineState();

            int _result = MANAGER.getVersionAll(_vmap);

            if(_result < 0) {
                SDKLogger.normalLog(TAG, "setEngineInfo error, result: " + _result);

                return;
            }
            int _buildCounter = mmsvManager.getLatestBuildCounter(MMSVManager.ID.UPDATER);
            EngineInfoManager.setEngineInfo(SDKManager.ENGINE_ID.UPDATER, _vmap, _buildCounter);
            SDKLogger.normalLog(TAG, "setEngineInfo done.");
        }catch(Throwable e) {

            SDKLogger.normalLog(TAG, "setEngineInfo error. " + e.toString());

            throw e;
        } finally {
            commandManager.destroyCommand(cmdInfo);
        }
    }

    protected static String[] getExclusionsFromReports() {
        return REPORT_EXCLUSION_DIRS;
    }

    /**
     * Static form, so setContext can open a command before any instance exists.
     */
    protected static String getCommandHistoryPath(Context pContext) {
        return SDKContext.getCommnandLogDirectory(pContext)+ File.separator +MODULE_DIR;
    }

    protected static String getDebugLogPath(@NonNull Context pContext) {
        return SDKContext.getDebugLogDirectory(pContext)+ File.separator +MODULE_DIR;
    }

    /**
     * The result ends with a separator. For example, a package named a.b gives
     * <external>/TelsaRix/SUarez/a.b/log/.
     */
    protected static String getSuarezLogPathInSdcard(@NonNull Context pContext) {
        return Environment.getExternalStorageDirectory().getPath()+ File.separator
                + SDCARD_INTERNAL_PATH_OF_SUAREZ + pContext.getPackageName() + File.separator + "log/";
    }

    /**
     * Requires MANAGER to be set, which holds only between construction and a successful unload or
     * destroy.
     */
    protected int setDebugOption() {
        return MANAGER.setDebugOption();
    }

    /**
     * Clears both statics without unloading the native engine or touching state.
     */
    static void destroy() {
        INSTANCE = null;
        MANAGER = null;
    }

    /**
     * The state check runs before the native call, so a null or non-runnable instance throws
     * IllegalStateException instead of reaching the engine.
     */
    private int checkLicenseValidity(@NonNull String pLicenseNum, @NonNull String pPkgName) {

        checkEngineState();

        return MANAGER.checkLicenseValidity(pLicenseNum, pPkgName);
    }

    /**
     * Throws when no instance exists, when the context is locked, or when the state is not
     * runnable. The message includes the state in hex.
     */
    private void checkEngineState() throws IllegalStateException {
        if(INSTANCE == null) throw new IllegalStateException("Updater was not initialized.");
        if(isLocked() || !isRunnable()) throw new IllegalStateException("Updater Context is not workRunnable. state: "
                + Integer.toHexString(getState()));
    }

    /**
     * Extracts every entry of the SUarez asset archive under pUnZipPath and keeps each file's
     * modified time in step with its zip entry, so later runs rewrite only files that are older
     * than the archive. Any failure removes the whole directory, so the next construction extracts
     * everything again.
     */
    private void setupSuarez(String pUnZipPath) throws IOException {
        final int UNZIP_BUFFER_SIZE = 1024;

        String unZipDirPath = pUnZipPath;
        String unZipSingleFilePath = "";

        boolean isRemoveUnZippedSuarezDir = false;

        ZipInputStream isZip = null;
        InputStream isAsset = null;
        FileOutputStream fout = null;
        File fileUnzipPath = new File(unZipDirPath);

        byte buffer[] = new byte[UNZIP_BUFFER_SIZE];

        // The same default locale and zone are used to format and to parse, so only the appended
        // offset changes the instant.
        final SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final SimpleDateFormat SimpleDateFormatTimezone= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault());

        try {
            // assets안의 Suarez압축 파일 열기
            isAsset = this.context.getAssets().open(ASSET_INTERNAL_PATH_OF_SUAREZ);

            isZip = new ZipInputStream(isAsset);

            ZipEntry zipFile = null;

            // 압축 푼 파일 배치 하기
            while((zipFile = isZip.getNextEntry()) != null) {
                unZipSingleFilePath = unZipDirPath + File.separator + zipFile.getName();

                File zipFilePath = new File(unZipSingleFilePath);
                long dstModifiedTime;

                // 해당 파일이 폴더 일 경우, 생성한다.
                if(zipFile.isDirectory()) {

                    if(!zipFilePath.exists()) {
                        if(!zipFilePath.mkdirs()) {
                            throw new IOException("Failed mkdirs("+unZipSingleFilePath+")");
                        }
                    }
                    continue;
                } else {

                    // 이미 풀린 파일일 경우
                    // modified time을 비교하여 업데이트 한다.

                    dstModifiedTime = zipFile.getTime(); // 이방식은 타임존을 고려하지 않음
                    Date date = new Date(dstModifiedTime);

                    // The wall-clock text is read back with a fixed +09:00 offset. On a device
                    // whose default zone is +09:00 the time is unchanged; at +00:00 it moves nine
                    // hours earlier. If parsing fails, the raw entry time is kept.
                    String _strDate = simpleDateFormat.format(date);
                    _strDate += " +0900"; /** 타임존은 한국 시간(KST, +9:00)을 기준으로 한다. */
                    try {
                        date = SimpleDateFormatTimezone.parse(_strDate);

                        dstModifiedTime = date.getTime();
                    } catch (ParseException e) {
                    }

                    if(zipFilePath.exists()) {

                        // An existing file that is at least as new as the adjusted entry time is
                        // skipped. The entry is closed before moving on.
                        if(zipFilePath.lastModified() >= dstModifiedTime) {
                            isZip.closeEntry();
                            continue;
                        }
                    }
                }

                // Needed for file entries whose directory entry is absent or comes later in the
                // archive.
                if (!zipFilePath.getParentFile().exists())
                    if(!zipFilePath.getParentFile().mkdirs()) {
                        throw new IOException("Failed mkdirs("+unZipSingleFilePath+")");
                    }

                fout = new FileOutputStream(unZipSingleFilePath);
                // The size declared by the entry is read before copying; a mismatch with the bytes
                // written throws, which removes the extraction directory.
                long targetSize = zipFile.getSize();
                long unzipFileSize = 0;

                int readSize = 0;

                while ((readSize = isZip.read(buffer)) != -1) {
                    fout.write(buffer, 0, readSize);
                    unzipFileSize += readSize;
                }

                if(targetSize != unzipFileSize) {
                    throw new IOException("Failed to copy file("+unZipSingleFilePath+")");
                }

                // Stamping the adjusted entry time lets the next run's comparison skip this file.
                if(!zipFilePath.setLastModified(dstModifiedTime)) {
                    throw new IOException("Failed to set modified time("+unZipSingleFilePath+")");
                }

                isZip.closeEntry();
                // Setting fout to null after closing keeps the finally block from closing the same
                // stream again.
                fout.close();
                fout = null;
            } // end of while
        } catch (Throwable e) {

            SDKLogger.normalLog(TAG, "setupSuarez error. " + e.toString());

            isRemoveUnZippedSuarezDir = true;
            throw e;
        } finally {
            if(isZip != null) {
                try {
                    isZip.close();
                } catch (IOException e) {}
            }

            if(isAsset != null) {
                try {
                    isAsset.close();
                } catch (IOException e) {}
            }

            if(fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {}
            }

            // Runs only after an error, and deletes files extracted in earlier runs as well as the
            // current one.
            if(isRemoveUnZippedSuarezDir && fileUnzipPath.exists())
                SDKUtils.delete(fileUnzipPath);
        }
    }

    /**
     * Succeeds when the device network type is at least the requested option. For example, a type
     * of 0 with OPT_WIFI (1) fails, while 1 with OPT_MOBILE_OR_WIFI (0) passes.
     */
    private boolean isValidNetworkOption(int deviceNetwork, int updateNetworkOption) {
        return deviceNetwork >= updateNetworkOption;
    }

    /**
     * Copies only when the target is missing or its modified time differs in either direction,
     * then gives the target the source's time so the next call skips it. Any IOException deletes
     * the target and is rethrown.
     */
    private void copyFileFromUnderscore(File pUnderscoreFile, File pNormalFile) throws IOException {
        FileInputStream _in = null;
        FileOutputStream	_out = null;
        boolean bRestore=false;
        boolean bExistIn = false;
        boolean bExistOut = false;

        try {
            if(!pUnderscoreFile.exists()) throw new IOException("Underscore file is not exists");

            long _underscoreFileLastModified = pUnderscoreFile.lastModified();
            if(!pNormalFile.exists() || pNormalFile.lastModified() != _underscoreFileLastModified) {
                _in = new FileInputStream(pUnderscoreFile);
                // Each flag is set only after its stream opens, so the finally block closes only
                // streams that exist.
                bExistIn = true;
                _out = new FileOutputStream(pNormalFile);
                bExistOut = true;

                if(!SDKUtils.copyStream(_in, _out)) throw new IOException("Failed to copy file");
                else {
                    if(!pNormalFile.setLastModified(_underscoreFileLastModified))
                        throw new IOException("Failed to set modified time");
                }
            }
        }catch(IOException e) {
            bRestore = true;
            throw e;
        } finally {
            if(bExistIn) _in.close();
            if(bExistOut) _out.close();

            if(bRestore && pNormalFile.exists()) SDKUtils.delete(pNormalFile);
        }
    }

    /**
     * Converts the asset helper's IllegalArgumentException into IOException, which the constructor
     * already declares.
     */
    private void copyCodeProd() throws IOException {
        String _dstPath = context.getFilesDir() + WORKING_DIR_OF_ENGINE + CODE_PROD_NAME;
        try {
            SDKUtils.copyFromAsset(this.context, ASSET_INTERNAL_PATH_OF_CODE_PROD, _dstPath, 0);
        } catch (IllegalArgumentException e) {
            throw new IOException("code.prod file copy failed");
        }
    }

    /**
     * Returns at once for a null task, a null latch, or a latch already at zero. Otherwise it
     * blocks until the count reaches zero. An interruption is printed and swallowed, so unload
     * continues either way.
     */
    private void waitTask(PrePendingTask pt) {
        if(pt == null) return;

        CountDownLatch _latch = pt.getLock();
        if(_latch == null || _latch.getCount() == 0) return;

        try {
            _latch.await();
        }
        catch(Throwable e) {
            e.printStackTrace();
        }
    }
}
