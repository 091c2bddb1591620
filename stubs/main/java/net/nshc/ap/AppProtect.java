// Stand-in for the app-protection SDK's AppProtect: the verify data is the named hash of its arguments, hex-encoded.
package net.nshc.ap;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppProtect {

    public enum HashAlgorithm {
        HASH_MD5("MD5");

        private final String digestName;

        HashAlgorithm(String digestName) {
            this.digestName = digestName;
        }

        public String getDigestName() {
            return digestName;
        }
    }

    private static AppProtect instance;
    private static boolean useEncryptServerPattern;

    private AppProtect() {
    }

    public static synchronized void setUseEncryptServerPattern(boolean use) {
        useEncryptServerPattern = use;
    }

    public static synchronized AppProtect getInstance() {
        if (instance == null) {
            instance = new AppProtect();
        }
        return instance;
    }

    /** Hashes the arguments joined by '|' (null as empty) with the named algorithm; lower-case hex. */
    public String getApVerifyData(String serverData, String key, String userId, String extra1, String extra2,
            HashAlgorithm algorithm) throws NoSuchAlgorithmException {
        StringBuilder joined = new StringBuilder();
        String[] parts = {serverData, key, userId, extra1, extra2};
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                joined.append('|');
            }
            if (parts[i] != null) {
                joined.append(parts[i]);
            }
        }
        if (useEncryptServerPattern) {
            joined.append("|E");
        }
        MessageDigest digest = MessageDigest.getInstance(algorithm.getDigestName());
        byte[] hash = digest.digest(joined.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
