package com.telsarix.enginesdk.av;

import android.content.Context;
import android.os.Handler;

import com.telsarix.enginesdk.AntiVirus;

import java.util.TreeMap;

/**
 * JNI wrapper of the anti-virus engine (libavengine, loaded by path through libEngineManager).
 * The engine writes its results into the package-private fields of the result objects, whose
 * names it finds through AVSymTable.
 */
public class EngineManagerWrapper {
    /**
     * Held for the native side, which can reach the AntiVirus or ListScanAsyncTask that made this
     * wrapper. The Java code never reads it.
     */
    private final Object owner;

    public EngineManagerWrapper(AntiVirus antiVirus) {
        this.owner = antiVirus;
    }

    public EngineManagerWrapper(ListScanAsyncTask task) {
        this.owner = task;
    }

    /**
     * Static, so it can be called without a wrapper, before any engine is loaded.
     */
    public static native String getCurrentABI();

    public native int loadEngine(String enginePath);

    public native int unloadEngine();

    public native int getVersionAll(TreeMap<String, String> versions);

    /**
     * The engine fills the result's fields in place; the returned int is its result code.
     */
    public native int scanList(ListScanElement element, ListScanResult result);

    public native int getScanStatus(ListScanResult result);

    public native int cancelScanList();

    public native int scanFile(SingleScanElement element, MalwareInfo malwareInfo);

    public native int getReadyFileCountToSend();

    public native int setAllowFileSending(SendingFileProperties properties);

    public native int sendFiles(Context context, Handler handler);

    public native int stopSendingFiles();
}
