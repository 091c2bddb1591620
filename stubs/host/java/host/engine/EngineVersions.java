package host.engine;

import java.io.File;
import java.util.TreeMap;

/**
 * The version strings the engine stand-ins report ("x.y.z (build)") and the ABI they are built for.
 */
final class EngineVersions {
    static final String MANAGER = "1.0.0 (1)";
    static final String AV = "1.0.0 (1)";
    static final String RC = "1.0.0 (1)";
    static final String UP = "1.0.0 (1)";

    private EngineVersions() {
    }

    /** The ABI the engine libraries are built for, as libEngineManager reports it. */
    static String abi() {
        return "arm64-v8a";
    }

    static int put(TreeMap<String, String> map, String libName, String version, String libPath) {
        if (map == null || libPath == null || !new File(libPath).isFile()) {
            return -1;
        }
        map.put(libName, version);
        return 0;
    }
}
