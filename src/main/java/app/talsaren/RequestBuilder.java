package app.talsaren;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Builds the frames the client writes to the launcher's session server: a 9-digit header holding
 * the frame's whole length (header included), then the JSON body.
 */
public class RequestBuilder {
    public static final String KEY_TOKEN = "token";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_CLIENT_KEY = "key";

    private final DeviceInfoStore deviceInfo;
    private final String clientKey;
    private String clientId;
    private String accountId;
    private String tag;

    public RequestBuilder(DeviceInfoStore deviceInfo, String clientKey) {
        this.deviceInfo = deviceInfo;
        this.clientKey = clientKey;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * A request of the given type, or (newTransaction false) the answer to a server's message.
     */
    public String requestWithDefaults(MessageType type, boolean newTransaction) {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so an unset id, account, tag or key is
            // simply absent from the body.
            json.put(CallInfoJson.KEY_TYPE, type.name());
            json.put(CallInfoJson.KEY_TRANSACTION, clientId);
            json.put(CallInfoJson.KEY_ACCOUNT, accountId);
            json.put(KEY_DEVICE, deviceInfo.getAbi());
            json.put(KEY_CLIENT_KEY, clientKey);
            // A new request carries the token, and an answer carries the SUCCESS result instead,
            // never both.
            if (newTransaction) {
                json.put(KEY_TOKEN, tag);
            } else {
                json.put(CallInfoJson.KEY_RESULT, CallStatus.SUCCESS.getValue());
            }
        } catch (JSONException e) {
            // Callers get null instead of a frame and must check before writing.
            return null;
        }
        String body = json.toString();
        // Counts UTF-8 bytes, not chars, plus the 9 header digits. A 41-byte body gives 50.
        int length = 9 + body.getBytes(StandardCharsets.UTF_8).length;
        // Zero-padded to nine digits, so 50 is sent as "000000050". Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%09d", length) + body;
    }
}
