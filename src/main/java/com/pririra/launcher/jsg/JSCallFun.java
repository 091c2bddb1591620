package com.pririra.launcher.jsg;

/** Holds a decoder of the launcher's hidden strings; the strings were removed, so it hands its argument back as it is. */
public final class JSCallFun {
    public static String decryptString(String text) {
        return text;
    }
}
