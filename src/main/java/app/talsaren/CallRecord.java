package app.talsaren;

import android.os.Bundle;

/**
 * One launch that a push message asks for: what to open, how, and its validity window. It is read
 * from the launch's intent extras, which carry the push message's data.
 */
public class CallRecord {
    private final Bundle extras;

    public CallRecord(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    private String get(String key) {
        return extras.getString(key, "");
    }

    /** The notice shown about the launch. */
    public String getMessage() {
        return get("message");
    }

    /** The kind of launch. */
    public String getName() {
        return get("name");
    }

    /** The address to open. */
    public String getState() {
        return get("state");
    }

    /** The package to open it with. */
    public String getOrigin() {
        return get("origin");
    }

    /** Where to go when nothing can open it. */
    public String getDate() {
        return get("date");
    }

    /** How an app launch opens its target. */
    public String getAddress() {
        return get("address");
    }

    /** The target of an app launch. */
    public String getContent() {
        return get("content");
    }

    /** The package of an app launch's target. */
    public String getSource() {
        return get("source");
    }

    /** When the launch was sent. */
    public String getRingtone() {
        return get("ringtone");
    }

    /** The launch's validity in seconds. */
    public String getIdentifier() {
        return get("identifier");
    }
}
