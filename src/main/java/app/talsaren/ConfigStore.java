package app.talsaren;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Retry and timeout settings of the launcher's session, from the preferences {@link #PREFS}
 * (defaults where unset).
 */
public class ConfigStore {
    public static final String PREFS = "pririra_launcher";
    public static final String KEY_KEEP_ALIVE_RETRIES = "keep_alive_retries";
    public static final String KEY_SOCKET_TIMEOUT = "socket_timeout_ms";
    public static final String KEY_STATE_RETRIES = "state_retries";
    public static final String KEY_CONNECT_ATTEMPTS = "connect_attempts";
    public static final String KEY_RETRY_DELAY = "retry_delay_ms";

    private final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** keep-alive requests without answer before a reconnect */
    public int getMaxAttempts() {
        return prefs.getInt(KEY_KEEP_ALIVE_RETRIES, 3);
    }

    /** socket read timeout */
    public int getDelayMs() {
        return prefs.getInt(KEY_SOCKET_TIMEOUT, 10000);
    }

    /** timeouts while waiting for the login answer */
    public int getRetryLimit() {
        return prefs.getInt(KEY_STATE_RETRIES, 3);
    }

    /** connect attempts */
    public int getBatchSize() {
        return prefs.getInt(KEY_CONNECT_ATTEMPTS, 3);
    }

    /** pause between connect attempts */
    public int getTimeoutMs() {
        return prefs.getInt(KEY_RETRY_DELAY, 1000);
    }
}
