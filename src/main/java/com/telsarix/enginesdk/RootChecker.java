/*
 * Creates, loads and drives one process-wide native detection engine for rooting, hooking, VM and
 * debugger checks, and runs an app-tamper token exchange. setContext builds the single instance:
 * the constructor extracts the engine library and rule file, the files are verified, and load()
 * starts the native engine through the static ENGINE_MANAGER. After that, each public call first
 * passes checkEngineState and wraps its work in a numbered command from commandManager that is
 * destroyed in a finally block. Checks run once through RCRunnable or repeatedly through
 * RCRepeatRunnable, which re-posts itself on the main looper. The tamper calls must come in the
 * order getClientInitData, getVerifyData, getVerifyResult, which mServerTamperState enforces.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.telsarix.enginesdk.SDKCommandManager.CommandInfo;
import com.telsarix.enginesdk.exception.PatchRequiredException;
import com.telsarix.enginesdk.rc.EngineManagerWrapper;
import com.telsarix.enginesdk.rc.HookingCheckCallback;
import com.telsarix.enginesdk.rc.RootCheckCallback;
import com.telsarix.enginesdk.rc.RootCheckElement;
import com.telsarix.enginesdk.rc.RootCheckInfo;
import com.telsarix.enginesdk.rc.RootCheckSetting;
import com.telsarix.enginesdk.rc.TamperDetectionElement;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

/**
 *  RootChecker는 Android 단말의 ROOT 권한을 가진 App 탐지 기능과 FrameWork 위/변조 및 Debugger 접근 여부를 탐지하기 위한 보안 엔진 SDK 이다.
 * 
 */
public class RootChecker extends SDKContext
{
    /**
     * <p> 아무 옵션이 없거나 초기화된 상태일 경우를 나타낸다. </p>
     */
    public static final int OPTION_NONE = 0x00000000;
    /**
     * <p> 파일/디렉토리를 점검한다. </p>
     */
    public static final int OPTION_FILE = 0x00000001;
    /**
     * <p> System 정책대로 설정되었는지 여부를 점검한다. </p>
     */
    public static final int OPTION_SYSTEM = 0x00000002;

    /**
     * <p> 프로세스 정보를 점검한다. </p>
     */
    public static final int OPTION_PROCESS = 0x00000004;

    /**
     * <p> 설치된 Application을 점검한다. </p>
     */
    public static final int OPTION_APPLICATION = 0x00000008;

    /**
     * <p> Process의 Call Stack을 점검한다. </p>
     */
    public static final int OPTION_CALLSTACK = 0x00000010;
    
    /**
     * <p> 파일시스템에 대한 mount 상태를 검사한다. </p>
     */
    public static final int OPTION_MOUNT = 0x00000040;
    
    /**
     * <p> Android OS의 System Property 값을 체크한다. </p>
     */
    public static final int OPTION_PROPERTY = 0x00000020;

    /**
     * <p> VM 관련 항목을 점검한다. </p>
     */
    public static final int OPTION_VM = 0x00000080;
    
    /**
     * <p> Debugger 접근 여부를 점검한다. </p>
     */
    public static final int OPTION_DEBUGGER = 0x00000100;

    /**
     * <p> 루팅, 후킹, 디버깅된 정보를 가지고 있는지 여부를 파악할 수 있다. </p>
     */
    public static class DETECTED_TYPE {
        
        /**
         * Marks a rooting detection. The four DETECTED_TYPE values 1, 2, 4 and 8 are distinct
         * bits, so a combined result can be formed with bitwise OR and tested with AND.
         */
        public static final int DETECTED_ROOTING = 0x0001;
        /**
         * 후킹이 탐지된 경우
         */
        public static final int DETECTED_HOOKING = 0x0002;
        /**
         * Virtual Machine에서 실행되는지 여부
         */
        public static final int DETECTED_VM      = 0x0004;
        /**
         * 디버거가 탐지된 경우
         */
        public static final int DETECTED_DEBUGGER = 0x0008;
    }

    /**
     * 집중적으로 점검하고자 하는 루팅, 후킹, 디버깅 탐지 항목을 설정할 수 있다.
     */
    public static class CHECK_SCOPE {
        
        /**
         * DEFAULT is 7, which equals ROOTING (1) OR HOOKING (6). It covers rooting and both
         * hooking bits but not VM (8) or DEBUGGER (16).
         */
        public static final int DEFAULT                         = 7;
        public static final int ROOTING                         = 1;
        /**
         * Reuses the bit value of OPTION_SYSTEM (2), so this scope bit and that option bit are the
         * same number.
         */
        protected static final int HOOKING_RULE                 = OPTION_SYSTEM;
        protected static final int HOOKING_EXPANSION            = 4;
        /**
         * HOOKING is 2 | 4 = 6. Callers that want hooking checks get both the rule-based bit and
         * the expansion bit together.
         */
        public static final int HOOKING                         = HOOKING_RULE | HOOKING_EXPANSION;
        public static final int VM                              = 8;
        public static final int DEBUGGER                        = 16;
    }

    /**
     * States of the tamper exchange held in mServerTamperState. They move from NONE to INITIALIZED
     * after getClientInitData, then to VERIFIED after getVerifyData, and back to NONE after
     * getVerifyResult.
     */
    private static class TAMPER_CHECK_STATE {
        private static final int NONE                           = 0;
        private static final int INITIALIZED                    = 1;
        private static final int VERIFIED                       = 2;
    }

    /**< Engine Init.*/
    protected static final int OPTION_INIT                      = 0x10000000;
    /**
     * Interval values are read as seconds, because RCRepeatRunnable.done multiplies
     * element.getInterval() by 1000 before posting a delay.
     */
    public static final int INTERVAL_MIN                        = 5;
    public static final int INTERVAL_MAX                        = 600;

    /**
     * Used both as the Android log tag and as the module name returned by getModuleName.
     */
    private static final String TAG                             = "RC"; /**< 모듈 구분용 */
    /**
     * PACKED_LIB_NAME is the asset name under the ABI folder. LIB_NAME is the file name it is
     * extracted to, and it is also the key getEngineVersion reads from the version map.
     */
    static final String PACKED_LIB_NAME                         = "librcengine";
    static final String LIB_NAME                                = "librcengine.so"; /**< engine 파일이름 */
    /**
     * Also used as the version-map key in getSignatureVersion, so the native version list must
     * report the rule file under exactly this name.
     */
    static final String RULE_FILE_NAME                          = "rootchecker.rcd";    /**< rule 파일이름 */
    static final String MODULE_DIR                              = "rc"; /**< 모듈별 고유 폴더 */
    
    /**
     * Set in the constructor only after initialize has extracted the files, then passed to
     * loadEngine as the library path.
     */
    private final String ENGINE_PATH;    /**< engine 파일 경로 */
    static final String[] REPORT_EXCLUSION_DIRS                 = {
                                                                /* Reserve */
                                                                };


    /**
     * Volatile so that the double-checked locking in setContext publishes a fully built instance
     * to other threads. It is reset to null by destroy, by a failed load in setContext, and by
     * unload.
     */
    private static volatile RootChecker ROOTCHECKER_CONTEXT     = null;
    /**
     * Static so the static nested runnables can reach the engine without holding the outer
     * instance. Any new RootChecker overwrites it, and destroy sets it to null.
     */
    private static volatile EngineManagerWrapper ENGINE_MANAGER = null;

    /**
     * The repeat task currently in progress, or null. startCheck stops any earlier one before
     * storing a new one, so this field refers to at most one repeat task.
     */
    private RCRepeatRunnable repeatRunnable                     = null;
    private SDKCommandManager commandManager;
    private PendingTaskThread pendingTaskThread;
    private MMSVManager mmsvManager;
    /**
     * Gates the tamper calls so that each step runs only after the previous step returned 0.
     */
    private int mServerTamperState                              = TAMPER_CHECK_STATE.NONE;

    /**
     * Moves the state from INITIALIZING to INITIALIZED only if asset extraction and all helper
     * setup finish without throwing. Any exception leaves the state at INITIALIZING and propagates
     * to setContext.
     */
    private RootChecker(@NonNull Context context)
            throws IOException, JSONException, SDKVerify.IntegrityException
    {
        super(context);
        setState(STATE.STATE_INITIALIZING);

        // The ABI picks the asset subfolder that holds the native library built for this device.
        String abi = EngineManagerWrapper.getCurrentABI();
        String src = "telsarix/engine/" + File.separator;   /**< assets에서 압축풀어버릴 가상디렉토리 while initialize */
        HashMap<String, String> fileMap = new HashMap<String, String>();
        // Each key is an asset path and each value is the output file name. The library is renamed
        // to LIB_NAME, while the rule file is mapped to null.
        fileMap.put(src + abi + File.separator + PACKED_LIB_NAME, LIB_NAME);   // telsarix/engine/-abi-/librcengine, librcengine.so
        fileMap.put(src + RULE_FILE_NAME, null);   // telsarix/engine/rootchecker.rcd
        initialize(fileMap);

        // Created after initialize, so the engine files are already in place when the wrapper and
        // ENGINE_PATH are set up.
        ENGINE_MANAGER = new EngineManagerWrapper(this);
        ENGINE_PATH = LOCAL_WORKING_DIR + LIB_NAME; /**< engine 파일명 */

        pendingTaskThread = new PendingTaskThread();
        commandManager = new SDKCommandManager(this);
        mmsvManager = MMSVManager.getInstance(this);

        setState(STATE.STATE_INITIALIZED);
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected String getModuleName() {
        return TAG;
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads from both building it. If verification fails, destroy
     * clears both statics before IntegrityException is thrown. If load returns a negative code,
     * the context is reset to null and IOException is thrown. If load throws
     * PatchRequiredException, it has already called destroy itself. In every case the finally
     * block releases the static command.
     */
    static void setContext(@NonNull Context context) throws IllegalArgumentException, IOException, JSONException, SDKVerify.IntegrityException, PatchRequiredException
    {
        if( ROOTCHECKER_CONTEXT == null ) {
            synchronized(RootChecker.class) {
                if( ROOTCHECKER_CONTEXT == null ) {
                    // A static command is used because commandManager belongs to the instance and
                    // does not exist yet at this point.
                    SDKCommandManager.CommandInfo cmdInfo = SDKCommandManager.createStaticCommand(0, getCommandHistoryPath(context));
                    try {
                        ROOTCHECKER_CONTEXT = new RootChecker(context);
                        SDKVerify verify = new SDKVerify();
                        // Runs after the constructor, so the files it verifies are the ones
                        // initialize just extracted.
                        if (!verify.verifyFiles(SDKVerify.GET_RC_ENGINE_FILES)) {
                            getInstance().destroy();
                            throw new SDKVerify.IntegrityException("rcengine/" + RULE_FILE_NAME + " integrity check has failed");
                        }
                        // load() returns 0 on success or -300 on a native failure. It returns 0
                        // without reloading if the context is already runnable.
                        if( ROOTCHECKER_CONTEXT.load() < 0 ) {
                            ROOTCHECKER_CONTEXT = null;
                            throw new IOException("Failed to load RootChecker.");
                        }
                    }
                    finally {
                        SDKCommandManager.destroyStaticCommand(cmdInfo);
                    }
                }
            }
        }
    }

    /**
     * Returns null before setContext succeeds and after destroy or a successful unload, so callers
     * must check the result.
     */
    static RootChecker getInstance()
    {
        return ROOTCHECKER_CONTEXT;
    }

    @Override
    protected String getCommandHistoryPath()
    {
        return getCommandHistoryPath(getBaseContext());
    }

    @Override
    protected int load() throws PatchRequiredException
    {
        // Each operation registers its own command number (1 here), and every path pairs the
        // creation with destroyCommand in the finally block.
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(1);
        int result = 0;
        SDKCommandLog cmdLog = null;
        SDKLogger.normalLog(TAG, "load start.");

        try
        {
            // Guards against load being reached after destroy has already cleared the static
            // context.
            if( ROOTCHECKER_CONTEXT == null ) {
                throw new IllegalStateException("RootChecker Context was not initialized.");
            }
            if( isRunnable() ) {
                SDKLogger.normalLog(TAG, "already loaded.");
            }
            else {
                if( !isLoadable() ) {
                    throw new IllegalStateException("RootChecker is not loadable.");
                }

                int previousState = getState();
                setState(STATE.STATE_LOADING);
                // The state is saved in previousState so a failed native load can restore it. A
                // result of -401 becomes PatchRequiredException, and every other negative result
                // is turned into -300.
                result = ENGINE_MANAGER.loadEngine(ENGINE_PATH, getBaseContext().getPackageCodePath());
                if( result < 0 ) {
                    destroy();
                    setState(previousState);
                    if( result == -401 ) {
                        throw new PatchRequiredException("RootChecker Engine Patch required.");
                    }
                    result = -300;
                }
                else {
                    setState(STATE.STATE_LOADED);
                    // setEngineInfo must follow setState(STATE_LOADED), because it calls
                    // checkEngineState itself and would throw while the engine is still loading.
                    setEngineInfo();
                    result = 0;

                    cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ROOT_CHECKER,
                            false,
                            14);
                    cmdLog.printStart();
                    // The option mask is OPTION_INIT (0x10000000) OR OPTION_CALLSTACK (0x10),
                    // which gives 0x10000010.
                    RootCheckElement elem = new RootCheckElement.Builder(getBaseContext()).setOptions(OPTION_INIT | OPTION_CALLSTACK).build();
                    RootCheckInfo info = new RootCheckInfo();
                    // The check must run after setState(STATE_LOADED), because startCheckSync calls
                    // checkEngineState, which throws unless the context is runnable.
                    int ret = ROOTCHECKER_CONTEXT.startCheckSync( elem, info );
                    // The result of the initial check is only logged and written to cmdLog. load
                    // still returns 0 whatever the check reports.
                    SDKLogger.normalLog(TAG, "hooking result check, result: " + ret
                            + " ruleID = " + info.getRuleID());
                    cmdLog.printDone(ret);

                }
                SDKLogger.normalLog(TAG, "load done, result: " + result);
            }
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "load error. " + t.toString());
            if( cmdLog != null ){
                cmdLog.printThrowable(t);
            }
            // Rethrowing keeps the original exception for setContext. The finally block still
            // releases command 1.
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return result;
    }

    @Override
    protected int unload()
    {
        // Unlike load, this method creates its command log before the try, so the finally block
        // writes printDone on every path except a thrown exception.
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(2);
        int result = -1;
        SDKCommandLog cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ROOT_CHECKER,
                false,
                2);
        SDKLogger.normalLog(TAG, "unload start.");

        try
        {
            // When the engine is already unloaded, the native call is skipped and only the state
            // and the static context are reset.
            if( isAlreadyUnloaded() ) {
                setState(STATE.STATE_UNLOADED);
                ROOTCHECKER_CONTEXT = null;
                SDKLogger.normalLog(TAG, "already unloaded.");
                result = 0;
            }
            else {
                int previousState = getState();
                setState(STATE.STATE_UNLOADING);
                result = ENGINE_MANAGER.unloadEngine();
                // On native failure, the previous state is restored and -301 is returned. The
                // context and ENGINE_MANAGER stay in place, so unload can be retried.
                if( result < 0 ) {
                    setState(previousState);
                    result = -301;
                }
                else {
                    // After a successful native unload, destroy clears both statics, so
                    // getInstance returns null from then on.
                    destroy();
                    setState(STATE.STATE_UNLOADED);
                    result = 0;
                }
                SDKLogger.normalLog(TAG, "unload done, result: " + result);
            }
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "unload error. " + t.toString());
            if( cmdLog != null ){
                cmdLog.printThrowable(t);
                // Setting cmdLog to null stops the finally block from also calling printDone after
                // printThrowable.
                cmdLog = null;
            }
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
            if( cmdLog != null ){
                cmdLog.printDone(result);
            }
        }

        return result;
    }

    /**
     * <p>함수 설명: 현재 엔진의 Build Counter를 기준으로 지원되는 최소 API Level을 반환한다.</p>
     *
     * @return 최소 API Level
     */
    @Override
    public int getMinSupportedAPILevel()
    {
        // The result comes from two lookups: the build counter that setEngineInfo stored during
        // load, then mmsvManager's minimum level for that counter. Failures are rethrown rather
        // than returned as -1.
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(3);
        int api_level = -1;

        SDKLogger.normalLog(TAG, "getMinSupportedAPILevel start.");
        try
        {
            checkEngineState();
            int buildCounter = EngineInfoManager.getBuildCounter(SDKManager.ENGINE_ID.ROOT_CHECKER);
            api_level = mmsvManager.getSupportedMinAPILevel(MMSVManager.ID.ROOT_CHECKER, buildCounter);
            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel done, api level: " + api_level);
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel error. " + t.toString());
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return api_level;
    }

    /**
     * <p>함수 설명: 현재 엔진의 Build Counter를 기준으로 지원되는 최대 API Level을 반환한다.</p>
     *
     * @return 최대 API Level
     */
    @Override
    public int getMaxSupportedAPILevel()
    {
        // Mirrors getMinSupportedAPILevel with command 4, but asks mmsvManager for the upper bound
        // instead.
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(4);
        int api_level = -1;

        SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel start.");
        try
        {
            checkEngineState();
            int buildCounter = EngineInfoManager.getBuildCounter(SDKManager.ENGINE_ID.ROOT_CHECKER);
            api_level = mmsvManager.getSupportedMaxAPILevel(MMSVManager.ID.ROOT_CHECKER, buildCounter);
            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel done, result: " + api_level);
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel error. " + t.toString());
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return api_level;
    }

    /**
     * <p>함수 설명: 탐지모듈과 규칙 파일의 이름과 버전 정보를 가져온다.</p>
     *
     * <p>사용 예) <code>
     try {
     // RootChecker instance obtain
     RootChecker rc = RootChecker.getInstance();
     Map<String, String> info = rc.getVersionAll();
     String res = "";
     for (Map.Entry<String, String> entry : info.entrySet()) {
     res += entry.toString();
     res += "\n";
     }

     System.out.print(res);
     } catch (IllegalStateException ise) {
     System.out.print(ise.getMessage());
     }</code></p>
     *
     * @return Name-Version이 담긴 Map이 리턴된다.
     * @throws IllegalStateException 엔진이 동작 가능한 상태가 아닌 경우
     * @see java.lang.IllegalStateException
     */
    @Override
    public Map<String, String> getVersionAll() throws IllegalStateException
    {
        // Returns the map EngineInfoManager holds for this engine, which setEngineInfo filled from
        // the native version list during load.
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(5);
        Map<String, String> result = null;

        try
        {
            checkEngineState();
            result = EngineInfoManager.getVersionAll(SDKManager.ENGINE_ID.ROOT_CHECKER);
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "getVersionAll error. " + t.toString());
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return result;
    }

    /**
     * <p>함수 설명: 해당 엔진이 패치 가능 상태인지 확인한다.</p>
     *
     * @return 엔진 패치 가능 상태이면 true. 아니면 false.
     */
    @Override
    public boolean isEnginePatchable()
    {
        // The command log is created before the command and records a patchable engine as -400 and
        // a non-patchable one as 0.
        SDKCommandLog cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ROOT_CHECKER,
                false,
                20);
        cmdLog.printStart();
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(20);
        boolean result = false;
        SDKLogger.normalLog(TAG, "isEnginePatchable start.");

        try
        {
            checkEngineState();
            result = EngineInfoManager.isEnginePatchable(SDKManager.ENGINE_ID.ROOT_CHECKER);
            SDKLogger.normalLog(TAG, "isEnginePatchable done, " + result);
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "isEnginePatchable error. " + t.toString());
            cmdLog.printThrowable(t);
            // Setting cmdLog to null stops the finally block from writing a done record after the
            // throwable has been logged.
            cmdLog = null;
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
            if( cmdLog != null ){
                if( result ) {
                    cmdLog.printDone(-400);
                }
                else {
                    cmdLog.printDone(0);
                }
            }
        }

        return result;
    }

    /**
     * <p> 함수 설명 : Rule File의 버전을 알려준다. </p>
     *
     * @return Rule File의 버전
     */
    public String getSignatureVersion()
    {
        // Looks up the rule file name in the version map and returns null if the native list had
        // no entry under RULE_FILE_NAME.
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(6);
        String result = null;

        SDKLogger.normalLog(TAG, "getSignatureVersion start.");
        try
        {
            checkEngineState();
            Map<String, String> map = EngineInfoManager.getVersionAll(SDKManager.ENGINE_ID.ROOT_CHECKER);
            result = map.get(RULE_FILE_NAME);
            SDKLogger.normalLog(TAG, "getSignatureVersion done, result: " + result);
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "getSignatureVersion error. " + t.toString());
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return result;
    }

    /**
     * <p>함수 설명: 해당 Engine의 버전 정보를 반환한다 </p>
     *
     * <p>사용 예) <code> RootChecker rc = RootChecker.getInstance();
     String engineVersion = rc.getEngineVersion(); </code>
     *
     * @return 엔진의 버전 정보
     */
    public String getEngineVersion()
    {
        // Same lookup as getSignatureVersion, but keyed by the extracted library name.
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(7);
        String result = null;

        SDKLogger.normalLog(TAG, "getEngineVersion start.");
        try
        {
            checkEngineState();
            Map<String, String> map = EngineInfoManager.getVersionAll(SDKManager.ENGINE_ID.ROOT_CHECKER);
            result = map.get(LIB_NAME);
            SDKLogger.normalLog(TAG, "getEngineVersion done, result: " + result);
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "getEngineVersion error. " + t.toString());
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return result;
    }

    /**
     * 엔진 검사 Interval이 0일경우, 단일검사로 Interval이 0이 아닐경우, 반복검사로 동작된다.
     * @param element 루팅, 후킹, 디버깅 검사 및 Interval을 설정하는 요소
     * @param callback 검사 수행 결과를 제공하는 콜백 인터페이스
     * @return 0 : 검사 시작 성공<br>-1 : 검사 시작 실패
     */
    public int startCheck(@NonNull RootCheckElement element, @NonNull RootCheckCallback callback) throws IllegalArgumentException, IllegalStateException, UnsupportedOperationException
    {
        SDKCommandLog cmdLog = null;
        SDKCommandManager.CommandInfo cmdInfo = null;

        // The interval decides the mode: 0 uses command and log code 8 for a single check, and any
        // other value uses 9 for a repeating check.
        if( element.getInterval() == 0 ) {
            cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ROOT_CHECKER,
                    false,
                    8);
            cmdLog.printStart();
            cmdInfo = commandManager.createCommand(8);
            SDKLogger.normalLog(TAG, "one-time check start.");
        }
        else {
            cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ROOT_CHECKER,
                    false,
                    9);
            cmdLog.printStart();
            cmdInfo = commandManager.createCommand(9);
            SDKLogger.normalLog(TAG, "repeat check start.");
        }

        int result = -1;

        try
        {
            if( element == null )
                throw new IllegalArgumentException("Invalid " + RootCheckElement.class.getSimpleName());

            if( callback == null )
                throw new IllegalArgumentException("Invalid " + RootCheckCallback.class.getSimpleName());

            // Any Exception thrown in this try, including IllegalStateException from
            // checkEngineState or checkSupportedAPILevel, is caught below, logged, and turned into
            // a -1 return. Only Errors are rethrown.
            checkEngineState();
            checkSupportedAPILevel();

            if( element.getInterval() == 0 )
            {
                // A return value of 1 from pendingTaskThread.execute means the task was accepted.
                // Any other value is logged as a failure, and the method returns -1.
                int taskId = pendingTaskThread.execute(null, new RCRunnable(element, callback, cmdInfo), null);
                if( taskId == 1 ){
                    result = 0;
                    SDKLogger.normalLog(TAG, "checking...");
                }
                else {
                    SDKLogger.normalLog(TAG, "checking failed. ret: " + taskId);

                    result = -1;
                }
            }
            else
            {
                // Stops any earlier repeat task, which also posts onStop to that task's callback,
                // before a new one replaces it.
                stopCheck(false);
                // The repeat task takes ownership of cmdInfo and releases it in sendOnStop.
                repeatRunnable = new RCRepeatRunnable(element, callback, cmdInfo);
                int taskId = pendingTaskThread.execute(null, repeatRunnable, null);
                if( taskId == 1 ){
                    result = 0;
                    SDKLogger.normalLog(TAG, "checking...");
                }
                else {
                    SDKLogger.normalLog(TAG, "checking failed. ret: " + taskId);
                    result = -1;
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            SDKLogger.normalLog(TAG, "check error. " + e.toString());
            cmdLog.printThrowable(e);
            cmdLog = null;
        }
        catch(Throwable t)
        {
            cmdLog.printThrowable(t);
            cmdLog = null;
            throw t;
        }
        finally
        {
            // On success the command belongs to the task, which releases it in done or sendOnStop.
            // Only when the start fails is it destroyed here.
            if( result != 0 ){
                commandManager.destroyCommand(cmdInfo);
            }

            if( cmdLog != null ){
                cmdLog.printDone(result);
            }
        }

        return result;
    }

    /**
     * RepeatCheck 일 경우 Interval마다 검사를 다시 수행하는 Runnable
     */
    private static class RCRepeatRunnable extends RCRunnable implements Runnable
    {
        /**
         * The handler runs delayed restarts on the main looper, while pendingThreadRepeat runs the
         * checks themselves, so no check runs on the main thread.
         */
        private Handler repeatHandler                           = null;
        private PendingTaskThread pendingThreadRepeat           = null;
        private CommandInfo repeatCommand                       = null;
        private boolean isRunning;

        /**
         * super(element, callback) leaves RCRunnable.commandInfo null and sets the callback log
         * code to 9. Each cycle's execute therefore creates its own static command, while cmdInfo
         * from startCheck is kept separately in repeatCommand.
         */
        private RCRepeatRunnable(RootCheckElement element, RootCheckCallback callback, CommandInfo cmdInfo) {
            super(element, callback);
            repeatCommand = cmdInfo;
            repeatHandler = new Handler(Looper.getMainLooper());
            pendingThreadRepeat = new PendingTaskThread();
            isRunning = true;
        }

        /**
         * super.done delivers this cycle's result first, then the task reschedules itself. For
         * example, an interval of 5 posts this runnable after 5000 ms. run() then hands it to
         * pendingThreadRepeat, whose execute and done repeat the cycle.
         */
        @Override
        public void done(int result) {
            super.done(result);
            if( isRunning && repeatHandler != null ){
                // If the engine was destroyed while a cycle was running, the loop stops and
                // reports onStop instead of rescheduling.
                if( ROOTCHECKER_CONTEXT == null ){
                    sendOnStop(null);
                    return;
                }
                int delayTime = element.getInterval() * 1000;
                // Rescheduling happens only when interval × 1000 is positive, so a zero or
                // negative interval, or a product that overflows int into a negative value, ends
                // the loop after this cycle.
                if( delayTime > 0 ){
                    repeatHandler.postDelayed(this, delayTime);
                }
            }
        }

        @Override
        public synchronized void run() {
            if( isRunning && pendingThreadRepeat != null ) {
                pendingThreadRepeat.execute(null, this, null);
            }
        }

        /**
         * The first call turns isRunning off, removes any pending delayed restart, posts onStop to
         * the main thread, and drops the handler, thread and callback. A later done() then finds
         * repeatHandler null and does not reschedule. Later calls only release the command passed
         * in. repeatCommand is passed to destroyStaticCommand on every call.
         */
        synchronized void sendOnStop(CommandInfo cmdInfo)
        {
            SDKCommandManager.destroyStaticCommand(repeatCommand);

            if( !isRunning ){
                SDKCommandManager.destroyStaticCommand(cmdInfo);
            }
            else {
                isRunning = false;
                repeatHandler.removeCallbacks(this);
                SDKCommandManager.destroyStaticCommand(cmdInfo);

                // The callback is copied to a final local because the field is set to null just
                // below, before the posted runnable runs.
                final RootCheckCallback cb = callback;
                if (cb == null) {
                    Log.w(TAG, "RCRepeatRunnable callback cannot be referenced - onStop.");
                } else {
                    repeatHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onStop();
                        }
                    });
                }
                callback = null;
                pendingThreadRepeat = null;
                repeatHandler = null;
            }
        }
    }

    /**
     * 검사를 수행하고 콜백의 onCheck Event를 호출하는 Task
     */
    static class RCRunnable implements PendingTaskThread.TaskRunnable
    {
        /**
         * Package-private so that RCRepeatRunnable can read element and callback and reset
         * callback when it stops.
         */
        RootCheckElement element = null;
        RootCheckCallback callback = null;
        CommandInfo commandInfo = null;
        SDKCommandLog cmdCBLog;
        RootCheckInfo rootCheckInfo = null;

        /**
         * Code 8 marks one-time callback logs. The two-argument constructor replaces the log with
         * one using code 9 for repeat runs.
         */
        RCRunnable(RootCheckElement element, RootCheckCallback callback, CommandInfo cmdInfo)
        {
            this.element = element;
            this.callback = callback;
            this.commandInfo = cmdInfo;
            this.cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.ROOT_CHECKER,
                    true,
                    8);
        }

        RCRunnable(RootCheckElement element, RootCheckCallback callback)
        {
            this(element, callback, null);
            this.cmdCBLog = new SDKCommandLog(SDKManager.ENGINE_ID.ROOT_CHECKER,
                    true,
                    9);
        }

        /**
         * Runs on a worker thread. It returns -1 without calling the engine when the context has
         * been destroyed or the callback is null. Otherwise it returns ENGINE_MANAGER.check's
         * result.
         */
        @Override
        public int execute()
        {
            int result = -1;
            SDKLogger.normalLog(TAG, "RootCheckerRunnable start, option: " + element.getOptions() +
                    ", interval: " + element.getInterval());
            if(ROOTCHECKER_CONTEXT == null) {
                Log.w(TAG, "RootChecker cannot be referenced.");
                SDKLogger.normalLog(TAG, "RootCheckerRunnable error, RootChecker cannot be referenced.");
            }
            else {
                if( callback == null ) {
                    SDKLogger.normalLog(TAG, "RootCheckerRunnable error, RootCheckCallback can not be null.");
                    Log.w(TAG, "RCRunnable callback cannot be referenced - onCheck.");
                }
                else {

                    // Repeat runs arrive here without a command, so each cycle creates a static
                    // command 8, which done() later releases.
                    if( commandInfo == null ) {
                        commandInfo = SDKCommandManager.createStaticCommand(8,
                                getCommandHistoryPath(element.getContext()));
                    }

                    // A new RootCheckInfo is created for every run, so each onCheck call receives
                    // its own result object.
                    rootCheckInfo = new RootCheckInfo();
                    result = ENGINE_MANAGER.check(element, rootCheckInfo);
                }
            }
            return result;
        }

        @Override
        public void done(int result)
        {
            // Acts only when a command is held. It releases the command and sets it to null, so
            // each command is destroyed exactly once. If execute stopped early, rootCheckInfo is
            // still null, and the run is logged as -101 without calling onCheck.
            if( commandInfo != null ){
                cmdCBLog.printStart();

                SDKCommandManager.destroyStaticCommand(commandInfo);
                commandInfo = null;

                if( callback == null || rootCheckInfo == null ) {
                    cmdCBLog.printDone(-101);
                }
                else {
                    SDKLogger.normalLog(TAG, "RootCheckerRunnable done, result: " + rootCheckInfo.getRuleID() +
                            ", description: " + rootCheckInfo.getDescription());
                    // rootCheckInfo is not null here: runs in which execute() did not create it
                    // are handled by the branch above.
                    callback.onCheck(result, element, rootCheckInfo);
                    cmdCBLog.printDone(result);
                }
            }
        }
    }

    /**
     * <p>함수 설명: RepeatCheck를 중단시키는 메소드 </p>
     * <p>RepeatCheck를 중단시키는 메소드로서 call-back 의 onStop()이 수행된다. </p>
     *
     * <p>사용 예) <code> RootChecker rc = RootChecker.getInstance();
     rc.stopCheck(); </code></p>
     *
     */
    public void stopCheck() throws IllegalStateException, UnsupportedOperationException
    {
        stopCheck(true);
    }

    /**
     * writeLog is false when startCheck calls this method internally, so replacing a repeat task
     * leaves no separate stop record. It still requires a runnable engine and throws
     * IllegalStateException otherwise.
     */
    void stopCheck(boolean writeLog) throws IllegalStateException, UnsupportedOperationException
    {
        SDKCommandLog cmdLog = null;
        if( writeLog ){
            cmdLog = new SDKCommandLog(SDKManager.ENGINE_ID.ROOT_CHECKER,
                    false,
                    10);
            cmdLog.printStart();
        }

        try
        {
            checkEngineState();

            // The field is read into a local once, then nulled after the stop, so a second
            // stopCheck only logs that checking has already stopped.
            RCRepeatRunnable repeatRunnable = this.repeatRunnable;
            if( repeatRunnable != null )
            {
                // Command 10 is handed to sendOnStop, which releases it, so it is not destroyed
                // here.
                CommandInfo cmdInfo = commandManager.createCommand(10);
                SDKLogger.normalLog(TAG, "send a stop check command.");
                repeatRunnable.sendOnStop(cmdInfo);
                this.repeatRunnable = null;
            }
            else
            {
                SDKLogger.normalLog(TAG, "Already check stopped.");
            }

            if( writeLog ){
                cmdLog.printDone(0);
            }
        }
        catch(Throwable t)
        {
            if( writeLog ){
                cmdLog.printThrowable(t);
            }
            throw t;
        }
    }

    /**
     * <p>함수 설명: RootChecker Engine의 Hooking 검사에 사용할 HookingCheckCallback을 설정한다.</p>
     *
     * @param callback Hooking 검사에 사용할 콜백
     */
    public static void setHookingCheckCallback(@NonNull HookingCheckCallback callback)
    {
        // Static and independent of the instance: the callback is stored in RootCheckSetting and
        // can be set before setContext.
        RootCheckSetting.setCallback(callback);
    }

    /**
     * <p>함수 설명: 앱 위/변조 여부를 탐지하기 위해 필요한 클라이언트 초기화 데이터를 생성한다.</p>
     *
     * <p>사용 예) <code> RootChecker rc = RootChecker.getInstance();
     rc.getClientInitData(new StringBuffer());</code></p>
     *
     * @param json 생성된 초기화 데이터를 저장하는 빈 버퍼
     * @return 0: 성공, 그 외: 실패
     * @throws IllegalStateException
     * @throws IllegalArgumentException
     * @see java.lang.IllegalStateException
     * @see java.lang.IllegalArgumentException
     */
    public int getClientInitData(@NonNull StringBuffer json) throws IllegalStateException, IllegalArgumentException
    {
        // The output buffer must be empty. A return of 0 moves the exchange to INITIALIZED, and
        // any other result leaves the state unchanged.
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(11);
        int result = -1;
        SDKLogger.normalLog(TAG, "getClientInitData start.");

        try
        {
            checkEngineState();
            if( json == null || json.length() != 0 ){
                throw new IllegalArgumentException("Invalid output StringBuffer");
            }

            TamperDetectionElement element = new TamperDetectionElement.Builder(getBaseContext()).build();
            result = ENGINE_MANAGER.getInitData(element, json);

            if( result == 0 ){
                mServerTamperState = TAMPER_CHECK_STATE.INITIALIZED;
            }
            SDKLogger.normalLog(TAG, "getClientInitData ret: " + result);
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "getClientInitData error. " + t.toString());
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return result;
    }

    /**
     * <p>함수 설명: 전달 받은 서버 초기화 값을 이용하여 검증 데이터를 생성한다.
     * getClientInitData()가 먼저 성공해야 한다.</p>
     *
     * <p>사용 예) <code> RootChecker rc = RootChecker.getInstance();
     rc.getVerifyData(String serverInitData, new StringBuffer(verifyData));</code></p>
     *
     *
     * @param serverInitData 서버 초기화 데이터
     * @param verifyData 생성된 검증 데이터를 저장하는 빈 버퍼
     * @return 0: 성공, 그 외: 실패
     * @throws IllegalStateException
     * @throws IllegalArgumentException
     */
    public int getVerifyData(@NonNull String serverInitData, @NonNull StringBuffer verifyData) throws IllegalStateException, IllegalArgumentException
    {
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(12);
        int result = -1;
        SDKLogger.normalLog(TAG, "getVerifyData start.");

        try
        {
            checkEngineState();
            if( serverInitData == null ){
                throw new IllegalArgumentException("Invalid server init data");
            }
            if( verifyData == null || verifyData.length() != 0 ){
                throw new IllegalArgumentException("Invalid verifydata StringBuffer");
            }
            // Enforces the call order: this step runs only after getClientInitData returned 0, and
            // a later successful getClientInitData sets the state back to INITIALIZED.
            if( mServerTamperState != TAMPER_CHECK_STATE.INITIALIZED ){
                throw new IllegalStateException("Client data not initialized");
            }

            result = ENGINE_MANAGER.getVerifyData(serverInitData, verifyData);
            // Only a result of 0 opens getVerifyResult. A failure leaves the state at INITIALIZED,
            // so this step can be retried.
            if( result == 0 ){
                mServerTamperState = TAMPER_CHECK_STATE.VERIFIED;
            }
            SDKLogger.normalLog(TAG, "getVerifyData ret: " + result);
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "getVerifyData error. " + t.toString());
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return result;
    }

    /**
     * <p>함수 설명: 전달받은 서버 토큰 값을 이용하여 앱 위/변조 여부 결과를 얻는다.
     * getVerifyData()가 먼저 성공해야 하며, 호출 후에는 상태가 초기화된다.</p>
     *
     * <p>사용 예) <code> RootChecker rc = RootChecker.getInstance();
     rc.getVerifyResult(String token, new StringBuffer(rootCheckInfo));</code></p>
     *
     *
     * @param token 서버 토큰 값
     * @param stampedToken 결과 값을 저장하는 빈 버퍼
     * @return 엔진 처리 결과
     * @throws IllegalStateException
     * @throws IllegalArgumentException
     */
    public int getVerifyResult(@NonNull String token, @NonNull StringBuffer stampedToken) throws IllegalStateException,
            IllegalArgumentException
    {
        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(13);
        int result = -1;
        SDKLogger.normalLog(TAG, "getVerifyResult start.");

        try
        {
            checkEngineState();
            if( token == null ){
                throw new IllegalArgumentException("Invalid server token");
            }
            if( stampedToken == null || stampedToken.length() != 0 ){
                throw new IllegalArgumentException("Invalid stamped token StringBuffer");
            }
            // getVerifyResult runs only after getVerifyData has returned 0.
            if( mServerTamperState != TAMPER_CHECK_STATE.VERIFIED ){
                throw new IllegalStateException("Not verified by Server");
            }

            result = ENGINE_MANAGER.getVerifyResult(token, stampedToken);
            // Reset to NONE whatever the engine returned, so every exchange, successful or not,
            // must start again from getClientInitData.
            mServerTamperState = TAMPER_CHECK_STATE.NONE;
            SDKLogger.normalLog(TAG, "getVerifyResult ret: " + result);
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "getVerifyResult error. " + t.toString());
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return result;
    }

    private void checkEngineState() throws IllegalStateException
    {
        if( ROOTCHECKER_CONTEXT == null ) {
            throw new IllegalStateException("RootChecker was not initialized.");
        }

        // Also rejects a locked context. The message shows the state in hex to help diagnose
        // rejected calls.
        if( isLocked() || !isRunnable() ) {
            throw new IllegalStateException("RootChecker Context is not runnable. state: " + Integer.toHexString(getState()));
        }
    }

    @Override
    protected void setEngineInfo()
    {
        // A TreeMap keeps the component names that the native engine fills in sorted by key.
        TreeMap<String, String> map = new TreeMap<String, String>();

        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(21);
        SDKLogger.normalLog(TAG, "setEngineInfo start.");
        try
        {
            checkEngineState();
            int result = ENGINE_MANAGER.getVersionAll(map);
            // On a negative result, EngineInfoManager is not updated, so the version and API-level
            // lookups that read from it get no data for this load.
            if( result < 0 ){
                SDKLogger.normalLog(TAG, "setEngineInfo error, result: " + result);
            }
            else {
                // The latest build counter is stored with the versions, and
                // getMin/MaxSupportedAPILevel read it back to look up their limits.
                int buildCounter = mmsvManager.getLatestBuildCounter(MMSVManager.ID.ROOT_CHECKER);
                EngineInfoManager.setEngineInfo(SDKManager.ENGINE_ID.ROOT_CHECKER, map, buildCounter);
                SDKLogger.normalLog(TAG, "setEngineInfo done.");
            }
        }
        catch(Throwable t)
        {
            SDKLogger.normalLog(TAG, "setEngineInfo error. " + t.toString());
            throw t;
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }
    }

    /**
     * Returns the shared static array itself, which is currently empty, rather than a copy.
     */
    protected static String[] getExclusionsFromReports()
    {
        return REPORT_EXCLUSION_DIRS;
    }

    protected static String getCommandHistoryPath(@NonNull Context context)
    {
        // Each engine keeps its command history in its own "rc" subfolder of the common command
        // log directory.
        return getCommnandLogDirectory(context) + File.separator + "rc";
    }

    protected static String getDebugLogPath(@NonNull Context context)
    {
        return getDebugLogDirectory(context) + File.separator + "rc";
    }

    /**
     * Runs the check on the caller's thread and fills info directly, which is why load can read
     * the rule ID right after the call. Exceptions from validation and the engine call are caught
     * and give -1, but a null element or a non-zero interval throws before the try.
     */
    protected int startCheckSync(@NonNull RootCheckElement element, RootCheckInfo info) throws IllegalArgumentException, IllegalStateException, UnsupportedOperationException
    {
        int result = -1;

        if( element == null )
            throw new IllegalArgumentException("Invalid " + RootCheckElement.class.getSimpleName());

        if( element.getInterval() != 0 ) {
            throw new IllegalArgumentException("Interval must be 0 for synchronized check.");
        }

        SDKCommandManager.CommandInfo cmdInfo = commandManager.createCommand(8);
        SDKLogger.normalLog(TAG, "synchronized check start.");

        try
        {
            checkEngineState();
            checkSupportedAPILevel();
            // If commandManager returns null, a static command 8 is created instead, so the check
            // still runs under a command.
            if( cmdInfo == null ){
                cmdInfo = SDKCommandManager.createStaticCommand(8,
                        getCommandHistoryPath(element.getContext()));
            }

            result = ENGINE_MANAGER.check(element, info);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            SDKLogger.normalLog(TAG, "check error. " + e.toString());
        }
        finally
        {
            commandManager.destroyCommand(cmdInfo);
        }

        return result;
    }

    /**
     * Delegates to the native wrapper. After destroy, ENGINE_MANAGER is null and this call throws
     * NullPointerException.
     */
    protected int setDebugOption()
    {
        return ENGINE_MANAGER.setDebugOption();
    }

    /**
     * Clears only the two statics. Instance fields such as repeatRunnable are left as they are,
     * while running tasks see the null context and stop reporting.
     */
    void destroy()
    {
        ROOTCHECKER_CONTEXT = null;
        ENGINE_MANAGER = null;
    }
}
