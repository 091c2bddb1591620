package app.core;

/** Holds a decoder of the app's hidden strings; the strings were removed, so it hands its argument back as it is. */
public final class StringCipher {
    public static String xorDecode(String text) {
        return text;
    }
}
