package com.pririra.launcher;

/**
 * String decoder host. The strings it decoded were emptied, so it hands its argument back.
 */
public final class LauncherLinker {
    public static String decodeString(String str) {
        return str;
    }
}
