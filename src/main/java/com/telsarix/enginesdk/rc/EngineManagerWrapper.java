package com.telsarix.enginesdk.rc;

import com.telsarix.enginesdk.RootChecker;

import java.util.TreeMap;

/**
 * JNI wrapper of the root-check engine (librcengine, loaded by path through libEngineManager).
 * The engine writes its results into RootCheckInfo's fields, whose names it finds through
 * RCSymTable, and reports the hooking check through RootCheckSetting.callMethod.
 */
public class EngineManagerWrapper {
    /**
     * Held for the native side; the Java code never reads it.
     */
    private final RootChecker owner;

    public EngineManagerWrapper(RootChecker rootChecker) {
        this.owner = rootChecker;
    }

    public static native String getCurrentABI();

    public native int loadEngine(String enginePath, String packageCodePath);

    public native int unloadEngine();

    public native int check(RootCheckElement element, RootCheckInfo info);

    /**
     * The outputs are StringBuffers because a Java String can't be changed; the engine writes its
     * output into the buffer.
     */
    public native int getInitData(TamperDetectionElement element, StringBuffer json);

    public native int getVerifyData(String serverInitData, StringBuffer verifyData);

    public native int getVerifyResult(String token, StringBuffer stampedToken);

    public native int getVersionAll(TreeMap<String, String> versions);

    public native int setDebugOption();
}
