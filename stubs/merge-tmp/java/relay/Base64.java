package com.bradezo.certmove.util;

/**
 * TEMPORARY, branch issue9 only: the relay branch writes the real com.bradezo.certmove.util.Base64.
 * The merge deletes this folder (stubs/merge-tmp) and takes theirs.
 */
public class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }
}
