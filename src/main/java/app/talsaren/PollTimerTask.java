package app.talsaren;

/** Holds decoders of the launcher's hidden strings; the strings were removed, so each hands its argument back as it is. */
public final class PollTimerTask {
    /**
     * Both methods hand back the same reference, null included.
     */
    public static String decode(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
