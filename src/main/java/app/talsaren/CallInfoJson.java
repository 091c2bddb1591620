package app.talsaren;

/** A server message of the launcher (plainest form: its decoder only; issue 11 brings the full one). */
public class CallInfoJson {
    public static String decodeXor(String text) {
        return text;
    }
}
