package app.talsaren;

/**
 * Carries a message of the launcher's server to the screen.
 */
public class ServiceHolder {
    /**
     * One message at a time: setting again replaces it, and it is null until set.
     */
    private CallInfoJson value;

    public void setValue(CallInfoJson value) {
        this.value = value;
    }

    public CallInfoJson getValue() {
        return value;
    }

    /** String decoder; the strings it decoded were emptied, so it hands its argument back. */
    public static String xorDecode(String str) {
        return str;
    }
}
