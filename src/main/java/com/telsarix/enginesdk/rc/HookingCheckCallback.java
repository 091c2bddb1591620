package com.telsarix.enginesdk.rc;

/**
 * Told the result of the engine's hooking check (through RootCheckSetting.callMethod).
 */
public interface HookingCheckCallback {
    void resultCallback(int result);
}
