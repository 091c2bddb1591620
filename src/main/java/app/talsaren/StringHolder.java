package app.talsaren;

/**
 * String decoder host. The strings it decoded were emptied, so it hands its argument back.
 */
public final class StringHolder {
    /**
     * Hands back the same reference, null included.
     */
    public static String xorDecodeAlt(String str) {
        return str;
    }
}
