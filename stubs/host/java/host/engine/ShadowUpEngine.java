package host.engine;

import static com.telsarix.enginesdk.SymIndex.*;

import com.telsarix.enginesdk.up.AuthElement;
import com.telsarix.enginesdk.up.AuthResult;
import com.telsarix.enginesdk.up.CallbackInfo;
import com.telsarix.enginesdk.up.EngineManagerWrapper;
import com.telsarix.enginesdk.up.UpdateElement;
import com.telsarix.enginesdk.up.UpdateResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.util.TreeMap;

/**
 * Stand-in for the updater engine behind up.EngineManagerWrapper (libupdater and its download
 * client). The licence check always refuses (-1011, invalid licence number). The vendor's update
 * and authentication servers can't be had: an update finds the engine already the latest (2,
 * nothing downloaded) and an authentication gets no answer (-1101, AUTH_FAILED). No operation is
 * unlocked (flag 0).
 */
@Implements(EngineManagerWrapper.class)
public class ShadowUpEngine {
    private static volatile String updaterPath;

    @Implementation
    protected static String getCurrentABI() {
        return EngineVersions.abi();
    }

    @Implementation
    protected int loadUpdater(String path) {
        if (!new File(path).isFile()) {
            return -1;
        }
        updaterPath = path;
        return 0;
    }

    @Implementation
    protected int initUpdater(String telsarixDir, int sdkInt) {
        return updaterPath != null && new File(telsarixDir).isDirectory() ? 0 : -1;
    }

    @Implementation
    protected int unloadUpdater() {
        updaterPath = null;
        return 0;
    }

    @Implementation
    protected int checkLicenseValidity(String license, String packageName) {
        return -1011;
    }

    @Implementation
    protected int getOperationFlag() {
        return 0;
    }

    @Implementation
    protected int startAuthentication(AuthElement element, AuthResult result) {
        JniFields.set(result, IDX_AR_RET, 2);
        return -1101;
    }

    @Implementation
    protected int startUpdate(UpdateElement element, UpdateResult result) {
        if (updaterPath == null) {
            return -1;
        }
        JniFields.set(result, IDX_UR_DOWN_COUNT, 0);
        JniFields.set(result, IDX_UR_TOTAL_DOWN_COUNT, 0);
        return 2;
    }

    @Implementation
    protected int getUpdateInfo(CallbackInfo info) {
        JniFields.set(info, IDX_CI_CURRENT_DOWN_COUNT, 0);
        JniFields.set(info, IDX_CI_TOTAL_DOWN_COUNT, 0);
        return 0;
    }

    @Implementation
    protected int cancelSuarez() {
        return 0;
    }

    @Implementation
    protected int getVersionAll(TreeMap<String, String> versions) {
        return EngineVersions.put(versions, "libupdater.so", EngineVersions.UP, updaterPath);
    }

    @Implementation
    protected int setDebugOption() {
        return 0;
    }

    @Resetter
    public static void reset() {
        updaterPath = null;
    }
}
