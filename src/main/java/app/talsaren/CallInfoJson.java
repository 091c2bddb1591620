package app.talsaren;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of the launcher's session server, parsed from its JSON body.
 */
public class CallInfoJson {
    public static final String KEY_TYPE = "type";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_NAME = "name";
    public static final String KEY_RESULT = "result";
    public static final String KEY_TRANSACTION = "txId";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_TEXT = "text";
    public static final String KEY_URL = "url";

    private JSONObject json;

    public CallInfoJson(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            json = new JSONObject();
        }
    }

    /** message type name */
    public String getRegion() {
        return json.optString(KEY_TYPE);
    }

    public String getNumber() {
        return json.optString(KEY_NUMBER);
    }

    public String getDetail() {
        return json.optString(KEY_DETAIL);
    }

    public String getName() {
        return json.optString(KEY_NAME);
    }

    /** result code */
    public String getDuration() {
        return json.optString(KEY_RESULT);
    }

    /** transaction id */
    public String getStatus() {
        return json.optString(KEY_TRANSACTION);
    }

    /** account id */
    public String getSource() {
        return json.optString(KEY_ACCOUNT);
    }

    /** display text */
    public String getLevel() {
        return json.optString(KEY_TEXT);
    }

    /** page of a pushed screen */
    public String getUrl() {
        return json.optString(KEY_URL);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** String decoder; the strings it decoded were emptied, so it hands its argument back. */
    public static String decodeXor(String str) {
        return str;
    }
}
