package app.core;

/** Holds a decoder of the app's hidden strings; the strings were removed, so it hands its argument back as it is. */
public final class TitleCipher {
    public static String decodeTitle(String text) {
        return text;
    }
}
