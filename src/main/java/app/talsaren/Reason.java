package app.talsaren;

/** Holds a decoder of the launcher's hidden strings; the strings were removed, so it hands its argument back as it is. */
public final class Reason {
    /**
     * Hands back the same reference, null included.
     */
    public static String stringAt(String text) {
        return text;
    }
}
