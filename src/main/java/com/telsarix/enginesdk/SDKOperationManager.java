/*
 * Holds one process-wide bitmask of permitted scan operations; setOperationFlag replaces the whole
 * mask and isAllowedOperation tests it.
 */
package com.telsarix.enginesdk;

class SDKOperationManager {
    protected static class OPERATION_FLAG {
        protected final static int PUA_SCAN             = 0x01;
        protected final static int SPECIFIED_PATH_SCAN  = 0x02;
        protected final static int R_SCAN               = 0x04;
        protected final static int CLOUD_SCAN           = 0x08;
    }

    private int operationFlag;
    private static SDKOperationManager INSTANCE = new SDKOperationManager();

    protected static SDKOperationManager getInstance() {
        return INSTANCE;
    }

    protected void setOperationFlag(int flag) {
        operationFlag = flag;
    }

    protected boolean isAllowedOperation(int flag){
        // True if any bit of flag is set in the mask; every operation reads as not allowed until a
        // mask is set, since the field starts at 0.
        return (operationFlag & flag) > 0;
    }
}
