/*
 * Release build constants with debug turned off, plus two string helpers: decode removes an
 * alternating per-character XOR mask, and unmaskText returns its input unchanged.
 */
package app.core;

/**
 * 빌드 정보 (버전, 디버그 모드 등)
 */
public final class BuildInfo {
    /**
     * bl flips before each use, so the last character gets 57 and the earlier ones alternate 125,
     * 57. For length 2, index 1 uses 57 and index 0 uses 125.
     */
    public static String decode(String str) {
        int N = str.length();
        char[] a5 = new char[N];
        --N;
        boolean bl = false;
        while (N >= 0) {
            bl = !bl;
            a5[N] = (char) (str.charAt(N) ^ (!bl ? 125 : 57));
            --N;
        }
        return new String(a5);
    }

    public static final String APPLICATION_ID = "sam.myanycar.samsungFire";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 514;

    public static final String VERSION_NAME = "5.1.4";

    public static final boolean DEBUG = false;

    public static String unmaskText(String text) {
        return text;
    }
}
