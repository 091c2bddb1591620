package app.talsaren;

import android.content.Context;
import android.provider.Settings;

/** The device's identity for the launcher's server (plainest form; issue 11 brings the full one). */
public class DeviceInfoStore {
    private final Context context;

    public DeviceInfoStore(Context context) {
        this.context = context;
    }

    /** The device id. */
    public String getAbi() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
