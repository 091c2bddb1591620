/*
 * Keeps one process-wide hooking-check callback. callMethod forwards a result to it and does
 * nothing while none is set; passing null clears it.
 */
package com.telsarix.enginesdk.rc;

import android.support.annotation.Nullable;

public class RootCheckSetting {
    private static HookingCheckCallback hookingCheckCallback = null;

    public static void setCallback(@Nullable HookingCheckCallback callback) {
        hookingCheckCallback = callback;
    }


    public static void callMethod(int result) {
        if (hookingCheckCallback != null) {
            hookingCheckCallback.resultCallback(result);
        }
    }


}
