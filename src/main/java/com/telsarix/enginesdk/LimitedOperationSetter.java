/*
 * Records which scan operations are restricted. setLimitedOperation takes a bit mask of
 * LIMITATION_FLAG values and turns on the matching booleans, and isLimitedOperation reports on one
 * flag. No code path clears a flag, so repeated calls only add restrictions.
 */
package com.telsarix.enginesdk;

class LimitedOperationSetter {
    /**
     * Each flag occupies its own bit, so several can be OR-ed into one mask.
     */
    static class LIMITATION_FLAG {
        protected static final int PUA_SCAN = 1 << 0;
        protected static final int SPECIFIED_PATH_SCAN = 1 << 1;
        protected static final int R_SCAN = 1 << 2;
        protected static final int CLOUD_SCAN = 1 << 3;
    }

    private boolean isLimitedPuaScan = false;
    private boolean isLimitedSpecifiedPathScan = false;
    private boolean isLimitedRScan = false;
    private boolean isLimitedCloudScan = false;

    protected LimitedOperationSetter() {

    }

    /**
     * Bits are tested independently; for example a mask of 5 (PUA_SCAN | R_SCAN) sets
     * isLimitedPuaScan and isLimitedRScan. Bits outside the four flags are ignored.
     */
    protected void setLimitedOperation(int limitationFlag) {
        if ((limitationFlag & LIMITATION_FLAG.PUA_SCAN) > 0)
            isLimitedPuaScan = true;

        if ((limitationFlag & LIMITATION_FLAG.SPECIFIED_PATH_SCAN) > 0)
            isLimitedSpecifiedPathScan = true;

        if ((limitationFlag & LIMITATION_FLAG.R_SCAN) > 0)
            isLimitedRScan = true;

        if ((limitationFlag & LIMITATION_FLAG.CLOUD_SCAN) > 0)
            isLimitedCloudScan = true;
    }

    /**
     * Expects exactly one flag; a combined value such as 3 matches no case and returns false.
     */
    protected boolean isLimitedOperation(int operation) {
        boolean result;

        switch (operation) {
            case LIMITATION_FLAG.PUA_SCAN:
                result = isLimitedPuaScan;
                break;
            case LIMITATION_FLAG.SPECIFIED_PATH_SCAN:
                result = isLimitedSpecifiedPathScan;
                break;
            case LIMITATION_FLAG.R_SCAN:
                result = isLimitedRScan;
                break;
            case LIMITATION_FLAG.CLOUD_SCAN:
                result = isLimitedCloudScan;
                break;
            default:
                result = false;
        }

        return result;
    }
}
