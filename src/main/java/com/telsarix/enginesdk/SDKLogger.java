package com.telsarix.enginesdk;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's file logger: the normal log (all.log under log/normal/, opened by initialize), the
 * debug log (opened by setDebugLog) and one-off lines appended to a named file (instantLog).
 */
public final class SDKLogger {
    /**
     * Null means that log is off. These paths are read and written only while holding the class
     * lock.
     */
    private static String normalLogPath = null;
    private static String debugLogPath = null;

    private SDKLogger() {
    }

    public static synchronized void initialize(String path) {
        normalLogPath = path;
    }

    public static synchronized void setDebugLog(String path) {
        debugLogPath = path;
    }

    public static synchronized void release() {
        normalLogPath = null;
        debugLogPath = null;
    }

    public static void normalLog(String tag, String msg) {
        String path;
        // The path is copied under the lock and the write happens outside it, so a release during
        // a write does not stop that line.
        synchronized (SDKLogger.class) {
            path = normalLogPath;
        }
        if (path != null) {
            append(path, line(tag, msg), true);
        }
        // Every normal line also goes to the debug log and to logcat.
        debugLog(tag, msg);
    }

    public static void debugLog(String tag, String msg) {
        String path;
        synchronized (SDKLogger.class) {
            path = debugLogPath;
        }
        if (path != null) {
            append(path, line(tag, msg), true);
        }
        Log.d(tag, String.valueOf(msg));
    }

    public static void instantLog(String path, String tag, String msg, boolean newLine) {
        append(path, line(tag, msg), newLine);
    }

    private static String line(String tag, String msg) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " [" + tag + "] " + msg;
    }

    /**
     * Synchronized on the class, so lines from different threads don't interleave within a file. A
     * missing parent directory is made first.
     */
    private static synchronized void append(String path, String text, boolean newLine) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
            if (newLine) {
                writer.write('\n');
            }
        } catch (IOException e) {
            // Write failures reach only logcat; the caller never sees them.
            Log.w("SDKLogger", "cannot write " + path + ": " + e);
        }
    }
}
