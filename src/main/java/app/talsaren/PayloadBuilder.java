package app.talsaren;

/**
 * String decoder host. The strings it decoded were emptied, so it hands its argument back.
 */
public final class PayloadBuilder {
    /**
     * Hands back the same reference, null included.
     */
    public static String decrypt(String str) {
        return str;
    }
}
