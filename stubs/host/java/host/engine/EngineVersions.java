package host.engine;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The version strings the engine stand-ins report ("x.y.z (build)") and the ABI they are built for.
 * The engine libraries in the assets carry the versions below; one that an update installed
 * carries the version its update source gave it.
 */
final class EngineVersions {
    static final String MANAGER = "1.0.0 (1)";
    static final String AV = "1.0.0 (1)";
    static final String RC = "1.0.0 (1)";
    static final String UP = "1.0.0 (1)";

    private static final Map<String, String> LIBRARIES = Map.of("libavengine.so", AV, "librcengine.so", RC,
            "libupdater.so", UP);
    private static final Map<String, String> UPDATED = new ConcurrentHashMap<>();

    private EngineVersions() {
    }

    /** The ABI the engine libraries are built for, as libEngineManager reports it. */
    static String abi() {
        return "arm64-v8a";
    }

    static int put(TreeMap<String, String> map, String libName, String libPath) {
        if (map == null || libPath == null || !new File(libPath).isFile()) {
            return -1;
        }
        map.put(libName, installed(libName, libPath));
        return 0;
    }

    /** The version of the engine library at libPath (null when libName names none). */
    static String installed(String libName, String libPath) {
        String version = LIBRARIES.get(libName);
        return version == null ? null : UPDATED.getOrDefault(new File(libPath).getPath(), version);
    }

    static void install(String libPath, String version) {
        UPDATED.put(new File(libPath).getPath(), version);
    }

    /** The build counter of a version string, its last number. */
    static int build(String version) {
        String[] parts = version.split("[ ()]");
        return Integer.parseInt(parts[parts.length - 1]);
    }
}
