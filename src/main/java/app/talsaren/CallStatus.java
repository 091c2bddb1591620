package app.talsaren;

/**
 * Result codes of the launcher's server.
 */
public enum CallStatus {
    SUCCESS("0000");

    private final String value;

    CallStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
