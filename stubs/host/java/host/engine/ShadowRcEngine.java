package host.engine;

import static com.telsarix.enginesdk.SymIndex.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.telsarix.enginesdk.rc.EngineManagerWrapper;
import com.telsarix.enginesdk.rc.RootCheckElement;
import com.telsarix.enginesdk.rc.RootCheckInfo;
import com.telsarix.enginesdk.rc.RootCheckSetting;
import com.telsarix.enginesdk.rc.TamperDetectionElement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the root-check engine behind rc.EngineManagerWrapper (librcengine). A check looks,
 * as its options ask, for root tools on the file system (OPTION_FILE), for root-manager
 * applications (OPTION_APPLICATION), for an attached debugger (OPTION_DEBUGGER) and for hooking
 * frameworks on the call stack (OPTION_CALLSTACK, whose result also goes to
 * RootCheckSetting.callMethod as the engine's hooking callback). The rule id is 0 when nothing is
 * found. The server-verified tamper check needs the vendor's server: it is not available (-1).
 */
@Implements(EngineManagerWrapper.class)
public class ShadowRcEngine {
    private static final int OPTION_FILE = 0x1;
    private static final int OPTION_APPLICATION = 0x8;
    private static final int OPTION_CALLSTACK = 0x10;
    private static final int OPTION_DEBUGGER = 0x100;
    private static final int DETECTED_ROOTING = 0x1;
    private static final int DETECTED_HOOKING = 0x2;
    private static final int DETECTED_DEBUGGER = 0x8;

    /** Where root tools are looked for; a test may point these at its own files. */
    public static final List<String> ROOT_FILES = new ArrayList<>(Arrays.asList(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"));
    public static final List<String> ROOT_PACKAGES = new ArrayList<>(Arrays.asList(
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser"));
    private static final String[] HOOK_FRAMES = {"de.robv.android.xposed", "com.saurik.substrate"};

    private static volatile String engineDir;

    @Implementation
    protected static String getCurrentABI() {
        return EngineVersions.abi();
    }

    @Implementation
    protected int loadEngine(String enginePath, String packageCodePath) {
        File lib = new File(enginePath);
        if (!lib.isFile()) {
            return -1;
        }
        engineDir = lib.getParent();
        return 0;
    }

    @Implementation
    protected int unloadEngine() {
        engineDir = null;
        return 0;
    }

    @Implementation
    protected int check(RootCheckElement element, RootCheckInfo info) {
        if (engineDir == null) {
            return -1;
        }
        int options = element.getOptions();
        int ruleId = 0;
        int detected = 0;
        String description = null;
        if ((options & OPTION_FILE) != 0) {
            for (String path : ROOT_FILES) {
                if (new File(path).exists()) {
                    ruleId = 1;
                    detected |= DETECTED_ROOTING;
                    description = "root tool: " + path;
                    break;
                }
            }
        }
        if (ruleId == 0 && (options & OPTION_APPLICATION) != 0) {
            Context context = element.getContext();
            for (String pkg : ROOT_PACKAGES) {
                if (isInstalled(context, pkg)) {
                    ruleId = 8;
                    detected |= DETECTED_ROOTING;
                    description = "root manager: " + pkg;
                    break;
                }
            }
        }
        if (ruleId == 0 && (options & OPTION_DEBUGGER) != 0 && Debug.isDebuggerConnected()) {
            ruleId = 256;
            detected |= DETECTED_DEBUGGER;
            description = "debugger attached";
        }
        if ((options & OPTION_CALLSTACK) != 0) {
            int hooked = 0;
            for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                for (String prefix : HOOK_FRAMES) {
                    if (frame.getClassName().startsWith(prefix)) {
                        hooked = 1;
                    }
                }
            }
            if (hooked != 0 && ruleId == 0) {
                ruleId = 16;
                detected |= DETECTED_HOOKING;
                description = "hooking framework on the call stack";
            }
            RootCheckSetting.callMethod(hooked);
        }
        JniFields.set(info, IDX_RCI_RULE_ID, ruleId);
        JniFields.set(info, IDX_RCI_DESCRIPTION, description);
        JniFields.set(info, IDX_RCI_DETECTED_TYPE, detected);
        return 0;
    }

    @Implementation
    protected int getInitData(TamperDetectionElement element, StringBuffer json) {
        return -1;
    }

    @Implementation
    protected int getVerifyData(String serverInitData, StringBuffer verifyData) {
        return -1;
    }

    @Implementation
    protected int getVerifyResult(String token, StringBuffer stampedToken) {
        return -1;
    }

    @Implementation
    protected int getVersionAll(TreeMap<String, String> versions) {
        String dir = engineDir;
        return EngineVersions.put(versions, "librcengine.so",
                dir == null ? null : dir + "/librcengine.so");
    }

    @Implementation
    protected int setDebugOption() {
        return 0;
    }

    @Resetter
    public static void reset() {
        engineDir = null;
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
