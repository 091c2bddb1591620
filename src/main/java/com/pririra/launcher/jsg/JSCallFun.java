package com.pririra.launcher.jsg;

/**
 * String decoder host. The strings it decoded were emptied, so it hands its argument back.
 */
public final class JSCallFun {
    public static String decryptString(String str) {
        return str;
    }
}
