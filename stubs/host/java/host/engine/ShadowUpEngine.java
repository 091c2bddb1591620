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
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Stand-in for the updater engine behind up.EngineManagerWrapper (libupdater and its download
 * client). The licence check always refuses (-1011, invalid licence number). The vendor's update
 * and authentication servers can't be had. An update takes its files from the folder that the
 * setting -Dengine.update.source names: each file that its versions.properties lists
 * ({@code <file in the engine folder>=<version>}: "x.y.z (build)" for an engine library, as
 * getVersionAll gives it, otherwise the mtime that engine_meta.json gave the installed file) and
 * that is newer than the installed one is downloaded into SUarez/down and then copied into the
 * engine folder (0); with nothing newer the engine is already the latest (2); a source that can't
 * be read is a download error (-1102). An authentication gets no answer (-1101, AUTH_FAILED). No
 * operation is unlocked (flag 0).
 */
@Implements(EngineManagerWrapper.class)
public class ShadowUpEngine {
    static final String UPDATE_SOURCE = "engine.update.source";
    private static final String SOURCE_VERSIONS = "versions.properties";

    private static volatile String updaterPath;
    private static volatile int downCount;
    private static volatile int totalDownCount;
    private static volatile int copyCount;
    private static volatile int totalCopyCount;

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
        String updater = updaterPath;
        if (updater == null) {
            return -1;
        }
        File engineDir = new File(updater).getParentFile();
        downCount = totalDownCount = copyCount = totalCopyCount = 0;
        String source = System.getProperty(UPDATE_SOURCE);
        if (source == null) {
            return -1102;
        }
        Properties versions = new Properties();
        try (InputStream in = new FileInputStream(new File(source, SOURCE_VERSIONS))) {
            versions.load(in);
        } catch (IOException e) {
            return -1102;
        }
        List<String> newer = new ArrayList<>();
        for (String name : versions.stringPropertyNames()) {
            File installed = new File(engineDir, name);
            String version = versions.getProperty(name).trim();
            String current = EngineVersions.installed(name, installed.getPath());
            if (current != null ? EngineVersions.build(version) > EngineVersions.build(current)
                    : Long.parseLong(version) > installed.lastModified()) {
                newer.add(name);
            }
        }
        if (newer.isEmpty()) {
            return 2;
        }
        File down = new File(engineDir, "SUarez/down");
        totalDownCount = totalCopyCount = newer.size();
        String[] updated = new String[newer.size()];
        try {
            for (String name : newer) {
                Files.copy(new File(source, name).toPath(), new File(down, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
                downCount++;
            }
            for (String name : newer) {
                File installed = new File(engineDir, name);
                Files.move(new File(down, name).toPath(), installed.toPath(), StandardCopyOption.REPLACE_EXISTING);
                String version = versions.getProperty(name).trim();
                if (EngineVersions.installed(name, installed.getPath()) != null) {
                    EngineVersions.install(installed.getPath(), version);
                } else {
                    installed.setLastModified(Long.parseLong(version));
                }
                updated[copyCount++] = installed.getPath();
            }
        } catch (IOException e) {
            return downCount < totalDownCount ? -1102 : -1103;
        } finally {
            JniFields.set(result, IDX_UR_DOWN_COUNT, downCount);
            JniFields.set(result, IDX_UR_TOTAL_DOWN_COUNT, totalDownCount);
            JniFields.set(result, IDX_UR_COPY_COUNT, copyCount);
            JniFields.set(result, IDX_UR_TOTAL_COPY_COUNT, totalCopyCount);
        }
        JniFields.set(result, IDX_UR_UPDATE_FILES, updated);
        return 0;
    }

    @Implementation
    protected int getUpdateInfo(CallbackInfo info) {
        JniFields.set(info, IDX_CI_CURRENT_DOWN_COUNT, downCount);
        JniFields.set(info, IDX_CI_TOTAL_DOWN_COUNT, totalDownCount);
        JniFields.set(info, IDX_CI_CURRENT_COPY_COUNT, copyCount);
        JniFields.set(info, IDX_CI_TOTAL_COPY_COUNT, totalCopyCount);
        return 0;
    }

    @Implementation
    protected int cancelSuarez() {
        return 0;
    }

    @Implementation
    protected int getVersionAll(TreeMap<String, String> versions) {
        return EngineVersions.put(versions, "libupdater.so", updaterPath);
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
