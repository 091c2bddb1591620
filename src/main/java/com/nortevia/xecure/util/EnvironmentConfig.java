package com.nortevia.xecure.util;

/**
 * Build settings of the PKI SDK: which keypad encrypts passwords, where certificates are kept and
 * which native libraries the core loads.
 */
public class EnvironmentConfig {
    public static boolean mPreloaded = false;
    /**
     * By default only the nFilter keypad is enabled; the other keypad flags stay false.
     */
    public static boolean mNfilterUsage = true;
    public static boolean mMTransKeyUsage = false;
    public static boolean mMTransKeyEncryptionUsage = false;
    public static boolean mXecureKeypadEncryptionUsage = false;
    public static boolean EncryptionUsage = false;
    public static boolean mBasicKeyUsage = false;
    public static boolean mSDCardOnlyUse = true;
    public static boolean mSamSungUse = false;
    public static String mXecureCryptoLibFilePath = "libXecureCrypto.so";
    public static String mXWClientLibFilePath = "libXWClientSM_jni.so";
    public static int mLogLevel = 0;
}
