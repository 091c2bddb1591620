package app.talsaren;

/**
 * String decoder host. The strings it decoded were emptied, so it hands its argument back.
 */
public final class TextDecoder {
    /**
     * Returns str unchanged, so a null argument comes back as null.
     */
    public static String decode(String str) {
        return str;
    }
}
