package host.engine;

import static com.telsarix.enginesdk.SymIndex.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.telsarix.enginesdk.av.EngineManagerWrapper;
import com.telsarix.enginesdk.av.ListScanAsyncTask;
import com.telsarix.enginesdk.av.ListScanElement;
import com.telsarix.enginesdk.av.ListScanResult;
import com.telsarix.enginesdk.av.MalwareInfo;
import com.telsarix.enginesdk.av.SendingFileProperties;
import com.telsarix.enginesdk.av.SingleScanElement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the anti-virus engine behind av.EngineManagerWrapper (libavengine). Its pattern
 * file is v3mobiled.v3d in the engine's working directory, one rule a line:
 * {@code package <name> <signatureId> <signatureName>} or {@code sha256 <hex> <signatureId> <signatureName>}.
 * A list scan walks the installed applications of the element's scope (1 third-party, 2 all) or
 * the files of its target directory; a single scan checks one file (and its package). A
 * detection fills MalwareInfo through the symbol table's field names, as the native engine does.
 * A cancel applies to the list scan that is set up (queued or running) and ends it with -100.
 * Nothing is sent anywhere: no file is ever ready to send.
 */
@Implements(EngineManagerWrapper.class)
public class ShadowAvEngine {
    private static final String PATTERN_FILE = "v3mobiled.v3d";
    private static final int FILE_TYPE_APK = 1;
    private static final int FILE_TYPE_GENERAL = 3;
    private static final int MALWARE_TYPE_TROJAN = 5;
    private static final int SCOPE_MALWARE = 1;

    private static volatile String engineDir;
    private static volatile boolean cancelled;
    private static volatile ListScanResult running;

    @Implementation
    protected static String getCurrentABI() {
        return EngineVersions.abi();
    }

    @Implementation
    protected int loadEngine(String enginePath) {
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
    protected int getVersionAll(TreeMap<String, String> versions) {
        String dir = engineDir;
        return EngineVersions.put(versions, "libavengine.so",
                dir == null ? null : dir + "/libavengine.so");
    }

    @Implementation
    protected int scanList(ListScanElement element, ListScanResult result) {
        List<Rule> rules = rules();
        if (rules == null) {
            return -1;
        }
        List<String[]> targets = new ArrayList<>();   // {path, package or null}
        String dir = (String) JniFields.get(element, IDX_LSE_TARGET_DIR);
        if (dir != null) {
            collect(new File(dir), targets);
        } else {
            Context context = (Context) JniFields.get(element, IDX_SE_CONTEXT);
            int appScope = (Integer) JniFields.get(element, IDX_LSE_APP_SCOPE);
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
                boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (appScope == 2 || (appScope == 1 && !system)) {
                    targets.add(new String[]{app.sourceDir, app.packageName});
                }
            }
        }
        running = result;
        try {
            JniFields.set(result, IDX_LSR_TOTAL_CNT, targets.size());
            @SuppressWarnings("unchecked")
            ArrayList<MalwareInfo> detected = (ArrayList<MalwareInfo>) JniFields.get(result, IDX_LSR_DETECTED_LIST);
            int completed = 0;
            for (String[] target : targets) {
                if (cancelled) {
                    return -100;
                }
                MalwareInfo info = match(rules, target[0], target[1]);
                if (info != null) {
                    detected.add(info);
                    JniFields.set(result, IDX_LSR_DETECTED_CNT, detected.size());
                }
                JniFields.set(result, IDX_LSR_COMPLETE_CNT, ++completed);
            }
            return 0;
        } finally {
            running = null;
            cancelled = false;
        }
    }

    @Implementation
    protected int getScanStatus(ListScanResult status) {
        ListScanResult current = running;
        if (current == null) {
            return -1;
        }
        JniFields.set(status, IDX_LSR_TOTAL_CNT, JniFields.get(current, IDX_LSR_TOTAL_CNT));
        JniFields.set(status, IDX_LSR_COMPLETE_CNT, JniFields.get(current, IDX_LSR_COMPLETE_CNT));
        JniFields.set(status, IDX_LSR_DETECTED_CNT, JniFields.get(current, IDX_LSR_DETECTED_CNT));
        return 0;
    }

    @Implementation
    protected int cancelScanList() {
        if (ListScanAsyncTask.getInstance() == null) {
            return -1;
        }
        cancelled = true;
        return 0;
    }

    @Implementation
    protected int scanFile(SingleScanElement element, MalwareInfo malwareInfo) {
        List<Rule> rules = rules();
        if (rules == null) {
            return -1;
        }
        String path = (String) JniFields.get(element, IDX_SSE_TARGET);
        String pkgName = (String) JniFields.get(element, IDX_SSE_PKGNAME);
        MalwareInfo found = match(rules, path, pkgName);
        if (found != null) {
            for (int index = IDX_MI_SIGNATURE_ID; index <= IDX_MI_DETECT_SCANNER; index++) {
                JniFields.set(malwareInfo, index, JniFields.get(found, index));
            }
        }
        return 0;
    }

    @Implementation
    protected int getReadyFileCountToSend() {
        return 0;
    }

    @Implementation
    protected int setAllowFileSending(SendingFileProperties properties) {
        return 0;
    }

    @Implementation
    protected int sendFiles(Context context, Handler handler) {
        return 0;
    }

    @Implementation
    protected int stopSendingFiles() {
        return 0;
    }

    @Resetter
    public static void reset() {
        engineDir = null;
        cancelled = false;
        running = null;
    }

    private static final class Rule {
        final String kind;
        final String value;
        final int signatureId;
        final String signatureName;

        Rule(String kind, String value, int signatureId, String signatureName) {
            this.kind = kind;
            this.value = value;
            this.signatureId = signatureId;
            this.signatureName = signatureName;
        }
    }

    /** The rules of the pattern file, or null when the engine is not loaded or has none. */
    private static List<Rule> rules() {
        String dir = engineDir;
        if (dir == null) {
            return null;
        }
        File file = new File(dir, PATTERN_FILE);
        List<Rule> rules = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.trim().split("\\s+", 4);
                if (parts.length == 4 && (parts[0].equals("package") || parts[0].equals("sha256"))) {
                    try {
                        rules.add(new Rule(parts[0], parts[1], Integer.parseInt(parts[2]), parts[3]));
                    } catch (NumberFormatException ignored) {
                        // not a rule line
                    }
                }
            }
        } catch (IOException e) {
            return null;
        }
        return rules;
    }

    private static MalwareInfo match(List<Rule> rules, String path, String pkgName) {
        String digest = null;
        for (Rule rule : rules) {
            boolean hit;
            if (rule.kind.equals("package")) {
                hit = rule.value.equals(pkgName);
            } else {
                if (digest == null) {
                    digest = sha256(path);
                }
                hit = rule.value.equalsIgnoreCase(digest);
            }
            if (hit) {
                MalwareInfo info = new MalwareInfo();
                JniFields.set(info, IDX_MI_SIGNATURE_ID, rule.signatureId);
                JniFields.set(info, IDX_MI_SIGNATURE_NAME, rule.signatureName);
                JniFields.set(info, IDX_MI_SIGNATURE_NAME_ID, (long) rule.signatureId);
                JniFields.set(info, IDX_MI_MALWARE_TYPE, MALWARE_TYPE_TROJAN);
                JniFields.set(info, IDX_MI_FILETYPE, path != null && path.endsWith(".apk") ? FILE_TYPE_APK : FILE_TYPE_GENERAL);
                JniFields.set(info, IDX_MI_DETECT_SCOPE, SCOPE_MALWARE);
                JniFields.set(info, IDX_MI_FILEPATH, path);
                JniFields.set(info, IDX_MI_PKGNAME, pkgName);
                return info;
            }
        }
        return null;
    }

    private static String sha256(String path) {
        if (path == null || !new File(path).isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static void collect(File dir, List<String[]> targets) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                targets.add(new String[]{f.getPath(), null});
            }
        }
    }
}
