package com.telsarix.enginesdk;

import java.util.Map;
import java.util.TreeMap;

/**
 * 엔진 별 버전 정보를 관리하기 위한 클래스.
 * 각 엔진동작 Class에서 업데이트 완료시 버전정보를 갱신하기 위한 기능을 포함하고 있다.
 */
class EngineInfoManager {
    private static final String TAG = EngineInfoManager.class.getSimpleName();  // Log에서 사용할 태그

    private static final String AV_LIB_NAME = "libavengine.so";                 // 악성코드 탐지 엔진
    private static final String RC_LIB_NAME = "librcengine.so";                 // 루트 엔진
    private static final String UP_LIB_NAME = "libupdater.so";                  // 업데이트 모듈

    /**
     * Engine IDs 1, 2 and 3 map to these shared static entries in getEngineInfo.
     */
    private static EngineInfo AV_ENGINE_INFO = new EngineInfo(AV_LIB_NAME);     // 악성코드 탐지 엔진 버전정보
    private static EngineInfo RC_ENGINE_INFO = new EngineInfo(RC_LIB_NAME);     // 루트 엔진 버전정보
    private static EngineInfo UP_ENGINE_INFO = new EngineInfo(UP_LIB_NAME);     // 업데이트 모듈 버전정보

    /**
     * 모든 엔진의 버전정보를 갱신하기 위해 사용하는 함수
     * 로드된 각 엔진 Class에 버전정보를 다시 설정하도록 한다.
     *
     * @throws IllegalStateException
     */
    protected static void updateEngineInfo() throws IllegalStateException {
        try {
            AntiVirus avInstance = AntiVirus.getInstance();
            RootChecker rcInstance = RootChecker.getInstance();
            Updater upInstance = Updater.getInstance();
            if (avInstance != null && avInstance.isLoaded()) {
                avInstance.setEngineInfo();
            }
            if (rcInstance != null && rcInstance.isLoaded()) {
                rcInstance.setEngineInfo();
            }
            if (upInstance != null && upInstance.isLoaded()) {
                upInstance.setEngineInfo();
            }
        } catch (IllegalStateException e) {
            SDKLogger.normalLog(TAG, "updateEngineInfo error. " + e.toString());
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "updateEngineInfo error. " + t.toString());
            throw t;
        }
    }

    /**
     * 각 엔진 버전정보를 설정하기 위한 함수
     *
     * @param engineID 설정하고자 하는 엔진 ID(1: 악성코드 탐지 엔진, 2: 루트 엔진, 3: 업데이트 모듈)
     * @param engineVersMap 버전정보 맵
     * @param buildCounter 최신버전의 Build Counter
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     */
    static void setEngineInfo(int engineID, TreeMap<String, String> engineVersMap, int buildCounter) {
        // An unknown engineID throws IllegalArgumentException from getEngineInfo.
        if (engineVersMap == null) {
            throw new IllegalArgumentException("Invalid versMap.");
        }
        EngineInfo info = getEngineInfo(engineID);
        info.setEngineInfo(engineVersMap, buildCounter);
    }

    /**
     * 각 엔진 버전정보를 얻기 위한 함수
     *
     * @param engineID 버전정보를 얻고자 하는 엔진 ID
     * @return 엔진 버전정보 맵
     */
    static Map<String, String> getVersionAll(int engineID) {
        EngineInfo info = getEngineInfo(engineID);
        return info.getEngineVersMap();
    }

    /**
     * 엔진 패치가 가능한 상태인지를 판단하는 함수
     *
     * @param engineID 엔진 ID
     * @return 패치가능 여부
     */
    static boolean isEnginePatchable(int engineID) {
        EngineInfo info = getEngineInfo(engineID);
        return info.isEnginePatchable();
    }

    /**
     * 각 엔진의 Build Counter 정보 값을 가져오는 함수
     *
     * @param engineID 엔진 ID
     * @return Build Counter 값
     */
    protected static int getBuildCounter(int engineID) {
        EngineInfo info = getEngineInfo(engineID);
        return info.getEngineBuildCounter();
    }

    /**
     * 엔진 ID 별 엔진 정보 Class를 가져오기 위한 메소드
     *
     * @param engineID
     * @return 엔진 ID 별 엔진 정보 Class
     * @throws IllegalArgumentException
     */
    private static EngineInfo getEngineInfo(int engineID) {
        EngineInfo info = null;
        switch (engineID) {
            case SDKManager.ENGINE_ID.ANTI_VIRUS:     // 악성코드 탐지 엔진
                info = AV_ENGINE_INFO;
                break;
            case SDKManager.ENGINE_ID.ROOT_CHECKER:     // 루트 엔진
                info = RC_ENGINE_INFO;
                break;
            case SDKManager.ENGINE_ID.UPDATER:     // 업데이트 모듈
                info = UP_ENGINE_INFO;
                break;
            default:
                throw new IllegalArgumentException("Invalid engine ID.");
        }
        return info;
    }

    /**
     * 엔진 정보를 저장하고, 관리하기 위한 Inner Class
     */
    static class EngineInfo {
        TreeMap<String, String> engineVersMap = new TreeMap<>();    // 엔진 버전정보 맵
        String libName = null;                                      // 엔진파일 이름
        int engineBuildCounter = 0;                                 // 엔진의 현재 버전의 Build Counter
        boolean isEnginePatchable = false;                          // 엔진 패치 가능 여부

        /**
         * Constructor
         *
         * @param libName 엔진파일 이름
         * @throws IllegalArgumentException
         */
        EngineInfo(String libName) {
            if (libName == null) {
                throw new IllegalArgumentException("Invalid libName.");
            } else {
                this.libName = libName;
            }
        }

        /**
         * 엔진정보 설정 함수
         *
         * @param engineVersMap 엔진 버전정보 맵
         * @param latestBuildCounter 최신버전의 Build Counter
         * @throws IllegalArgumentException
         * @throws IllegalStateException
         */
        void setEngineInfo(TreeMap<String, String> engineVersMap, int latestBuildCounter) {
            if (engineVersMap == null) {
                throw new IllegalArgumentException("engineVersMap is null.");
            }
            // The map is assigned before the version is validated, so a map without this library's
            // entry still replaces the stored map.
            this.engineVersMap = engineVersMap;
            String engineVersion = this.engineVersMap.get(libName);
            if (engineVersion == null) {
                throw new IllegalArgumentException("Invalid engineVersMap.");
            }

            // The build counter is the last token after splitting on space and parentheses, e.g.
            // "1.0.0 (123)" gives ["1.0.0", "", "123"] and 123.
            String[] parseRes = engineVersion.split("[ ()]");
            try {
                // A version ending in a delimiter leaves a non-number last token, which becomes
                // IllegalStateException.
                engineBuildCounter = Integer.parseInt(parseRes[parseRes.length-1]);
            } catch (NumberFormatException e) {
                throw new IllegalStateException("Invalid version format("+ libName +": "+ engineVersion +").");
            }

            // Patchable only when the latest build is strictly newer, e.g. current 120 with latest
            // 123 gives true, equal counters give false.
            isEnginePatchable = engineBuildCounter < latestBuildCounter;
        }

        /**
         * 엔진 버전정보의 getter 함수
         *
         * @return 엔진 버전정보 맵
         */
        TreeMap<String, String> getEngineVersMap() {
            return engineVersMap;
        }

        /**
         * 엔진 버전의 Build Counter 값을 얻기 위한 함수
         *
         * @return 엔진 버전의 Build Counter 값
         */
        int getEngineBuildCounter() {
            return engineBuildCounter;
        }

        /**
         * 엔진 패치가능 여부를 판단하는 함수
         *
         * @return 패치가능 여부(true이면 패치가능)
         */
        boolean isEnginePatchable() {
            return isEnginePatchable;
        }
    }
}
