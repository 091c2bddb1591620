package app.talsaren;

/**
 * String decoder host. The strings it decoded were emptied, so it hands its argument back.
 */
public final class ResponseParser2 {
    /**
     * Hands back the same reference, null included.
     */
    public static String decodeText(String str) {
        return str;
    }
}
