package com.pririra.launcher;

/**
 * A service event handed to the app's {@link LauncherServiceListener}.
 */
public class TalsaRenServiceInfo {
    private int serviceCode;

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    /** String decoder; the strings it decoded were emptied, so it hands its argument back. */
    public static String decode(String str) {
        return str;
    }

    /** URL decoder; the URLs it decoded were emptied, so it hands its argument back. */
    public static String decodeUrl(String str) {
        return str;
    }
}
