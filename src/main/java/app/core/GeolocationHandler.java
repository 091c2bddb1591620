/*
 * Answers a WebView geolocation permission request for one origin whenever any message arrives,
 * deciding by chromeManager.isLocationEnabled().
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.webkit.GeolocationPermissions;

import sam.myanycar.samsungFire.provide.WebViewChromeManager;

/**
 * 위치 정보 Handler
 */
public class GeolocationHandler extends Handler {
    public final WebViewChromeManager chromeManager;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationHandler(final WebViewChromeManager chromeManager, GeolocationPermissions.Callback callback, String origin) {
        this.chromeManager = chromeManager;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void handleMessage(Message message) {
        // The false retain argument keeps the answer from being remembered, so a later request
        // from this origin is asked again.
        this.callback.invoke(this.origin, chromeManager.isLocationEnabled(), false);
    }
}
