package com.telsarix.enginesdk;

import java.util.ArrayList;

/**
 * Crash가 발생된 엔진에 대한 정보(Engine ID + 해당 Engine에서 처리되고 있던 명령 정보)를 저장해주기 위한 Class
 */
public class CrashEngineInfo {
    /* Engine ID */
    public final int engineID;
    /* CrashInfo List */
    public final ArrayList<CrashInfo> infoList;

    /**
     * Constructor
     * @param engineID Engine ID
     * @param infoList CrashInfo List
     */
    CrashEngineInfo(int engineID, ArrayList<CrashInfo> infoList) {
        this.engineID = engineID;
        // The list is stored as given, not copied.
        this.infoList = infoList;
    }

    /**
     * Crash가 발생된 명령 정보를 저장한다.
     */
    public static class CrashInfo {
        /* Command ID */
        public final int commandID;
        /* Command Request Time */
        public final long requestTime;

        /**
         * requestTime is stored as passed; its unit is set by the caller.
         */
        CrashInfo(int commandID, long requestTime) {
            this.commandID = commandID;
            this.requestTime = requestTime;
        }
    }
}
