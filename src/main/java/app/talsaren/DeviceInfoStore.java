package app.talsaren;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's identity as the launcher's server knows it.
 */
public class DeviceInfoStore {
    private final String deviceId;

    public DeviceInfoStore(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isComplete() {
        return !StringUtils.isBlank(deviceId);
    }

    /** the device id */
    public String getAbi() {
        return deviceId;
    }
}
