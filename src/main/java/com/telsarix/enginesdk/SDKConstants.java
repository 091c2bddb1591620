package com.telsarix.enginesdk;

/**
 * Where an APK keeps the native libraries of each ABI (entry name prefixes).
 */
final class SDKConstants {
    /**
     * These prefixes have no trailing slash, so lib/armeabi also matches the start of
     * lib/armeabi-v7a entries.
     */
    static final String ABI_LIB_ARM32 = "lib/armeabi";
    static final String ABI_LIB_ARM64 = "lib/arm64-v8a";
    static final String ABI_LIB_X86 = "lib/x86";

    private SDKConstants() {
    }
}
