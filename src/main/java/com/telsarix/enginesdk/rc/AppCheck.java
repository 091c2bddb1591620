/*
 * Holds one app-check outcome as a result code plus a description, with nested classes of int
 * constants for check types and result codes. Instances are built and filled only inside this
 * package; callers read them through the two getters.
 */
package com.telsarix.enginesdk.rc;

public class AppCheck {

    public class Type {
        public static final int CHECK_API_HOOKING = 2001;
        public static final int CHECK_APP_STATE = 2002;
        public static final int CHECK_MEM_ATTACK = 2003;
    }

    public class AppStateResult {
        public static final int NORMAL = 0;
        public static final int TAMPERED = 1;
        public static final int NOT_AVAILABLE = -1;
        public static final int GET_DATA_FAILED = -2;
        public static final int INVALID_DATA = -3;
    }

    public class MemCheckResult {
        public static final int NORMAL_MEM = 0;
        public static final int ALTERED_MEM = 1;
    }

    int result;

    String description;

    AppCheck() {
    }

    public int getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }
}
