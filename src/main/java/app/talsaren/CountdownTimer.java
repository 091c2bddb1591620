package app.talsaren;

/** Holds a decoder of the launcher's hidden strings; the strings were removed, so it hands its argument back as it is. */
public final class CountdownTimer {
    public static String unscramble(String text) {
        return text;
    }
}
