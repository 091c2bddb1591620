package com.telsarix.enginesdk.up;

import com.telsarix.enginesdk.Updater;

import java.util.TreeMap;

/**
 * JNI wrapper of the updater engine (libupdater, loaded by path through libEngineManager): licence
 * check, operation flags, authentication and update with the vendor's update server.
 */
public class EngineManagerWrapper {
    /**
     * Either the Updater or an UpdateAsyncTask, kept for the native side. The Java code never
     * reads it.
     */
    private final Object owner;

    public EngineManagerWrapper(Updater updater) {
        this.owner = updater;
    }

    public EngineManagerWrapper(UpdateAsyncTask task) {
        this.owner = task;
    }

    /**
     * Static, so it can be called before any updater is loaded.
     */
    public static native String getCurrentABI();

    public native int loadUpdater(String updaterPath);

    public native int initUpdater(String telsarixDir, int sdkInt);

    public native int unloadUpdater();

    public native int checkLicenseValidity(String license, String packageName);

    public native int getOperationFlag();

    public native int startAuthentication(AuthElement element, AuthResult result);

    public native int startUpdate(UpdateElement element, UpdateResult result);

    public native int getUpdateInfo(CallbackInfo info);

    public native int cancelSuarez();

    public native int getVersionAll(TreeMap<String, String> versions);

    public native int setDebugOption();
}
