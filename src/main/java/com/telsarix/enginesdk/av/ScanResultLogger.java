package com.telsarix.enginesdk.av;

import com.telsarix.enginesdk.SDKLogger;

/**
 * Writes the result of each scan (code, counts, detections) into the scan result log.
 */
public final class ScanResultLogger {
    private static final String TAG = "ScanResult";
    /**
     * Starts with a null path so that getInstance never returns null. Writes are dropped until
     * initialize supplies a path.
     */
    private static ScanResultLogger INSTANCE = new ScanResultLogger(null);

    private final String path;

    private ScanResultLogger(String path) {
        this.path = path;
    }

    public static synchronized void initialize(String path) {
        // The instance is replaced, not changed: a caller still holding the old instance keeps
        // writing to the old path.
        INSTANCE = new ScanResultLogger(path);
    }

    public static synchronized ScanResultLogger getInstance() {
        return INSTANCE;
    }

    public void writeListScanResult(int resultCode, ListScanResult result) {
        StringBuilder sb = new StringBuilder("list scan, result: ").append(resultCode);
        if (result != null) {
            sb.append(", total: ").append(result.totalCnt)
                    .append(", completed: ").append(result.completedCnt)
                    .append(", detected: ").append(result.detectedCnt);
            // Assumes detectedList is not null whenever result is not null. Each detection goes on
            // its own indented line.
            for (MalwareInfo info : result.detectedList) {
                sb.append("\n  ").append(info);
            }
        }
        write(sb.toString());
    }

    public void writeSingleScanResult(int resultCode, SingleScanElement element, MalwareInfo info) {
        write("single scan, result: " + resultCode + ", target: "
                + (element != null ? element.getTargetPath() : null)
                + ", detected: " + (info != null ? info.toString() : "none"));
    }

    private void write(String text) {
        if (path != null) {
            SDKLogger.instantLog(path, TAG, text, true);
        }
    }
}
