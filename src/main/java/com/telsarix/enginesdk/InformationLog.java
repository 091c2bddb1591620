/*
 * Writes a diagnostic dump to the given log file: a header, the installed-app list, then the
 * output of package listing, process listing, system library and framework listings, PATH
 * directory listings, mounts and system properties. Each block is split into lines and logged one
 * line at a time. It returns 0 on success and -1 when an argument is null or any step throws; a
 * throw stops the remaining steps, so the file keeps whatever was written before it.
 */
package com.telsarix.enginesdk;

import android.content.Context;

class InformationLog {
    private static final String TAG = "InformationLog";

    protected static int make(final Context context, final String logFilePath) {
        int result = 0;

        if (context == null || logFilePath == null)
            return -1;

        try {
            String log;

            SDKLogger.instantLog(logFilePath, TAG, "[Information log]", false);
            log = InformationGetter.getApplicationList(context);
            logString(log, logFilePath);
            logString(InformationGetter.getShellCmdResult("pm list packages"), logFilePath);
            logString(InformationGetter.getShellCmdResult("ps"), logFilePath);
            logString(InformationGetter.getShellCmdResult("ls -l /system/lib"), logFilePath);
            logString(InformationGetter.getShellCmdResult("ls -l /system/lib64"), logFilePath);
            logString(InformationGetter.getShellCmdResult("ls -l /system/framework"), logFilePath);
            logString(InformationGetter.getFileListInEnvPaths(), logFilePath);
            logString(InformationGetter.getShellCmdResult("mount"), logFilePath);
            logString(InformationGetter.getShellCmdResult("getprop"), logFilePath);
        } catch (Exception e) {
            result = -1;
        }

        return result;
    }

    /**
     * String.split drops trailing empty strings, so a block's final newline does not produce a
     * blank log entry. A null block would throw here; make catches it and returns -1.
     */
    private static void logString(String data, final String logFilePath) {
        String stringArray[] = data.split("\n");

        for (String log : stringArray)
            SDKLogger.instantLog(logFilePath, TAG, log, true);
    }

}
