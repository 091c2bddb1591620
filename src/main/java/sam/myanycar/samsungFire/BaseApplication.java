package sam.myanycar.samsungFire;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.telsarix.enginesdk.SDKManager;

import com.nortevia.xecure.XApplication;

import java.net.CookieHandler;

import app.core.AppCheckHandler;
import app.core.CrashReportHandler;
import app.core.SdkUnloadObserver;
import app.core.SecurityEngineManager;
import app.core.WebCookieManager;
import app.talsaren.PhoneStateMonitor;

/**
 * The application: keeps the static context that the app's helpers read, sends uncaught
 * exceptions to the crash report first, shares the WebView's cookies with HttpURLConnection, and
 * starts the call launcher's watch of the call state and the security engine SDK (scan, package receiver, update) through SecurityEngineManager.
 */
public class BaseApplication extends XApplication {
    public static final String TAG = "BaseApplication";

    private static Context context;

    public Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;

    /** The engine SDK's licence number: a hidden string, so it is "" and the SDK refuses it. */
    private static final String ENGINE_LICENSE = XApplication.c("");

    public SDKManager mSDKManager;
    /**
     * Set while an unload is under way. In this class it is cleared only when unloadAll throws.
     */
    public static boolean isOnUnloadEngineSDK = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Read before CrashReportHandler is installed, so the earlier handler is kept in
        // mUncaughtExceptionHandler rather than lost.
        mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
        // This is process-wide: every HttpURLConnection then uses this cookie store.
        CookieHandler.setDefault(new WebCookieManager());
        PhoneStateMonitor.start(this);
        SecurityEngineManager.init(this);
    }

    /** The engine SDK, initialised on first use; null while the SDK refuses to start. */
    public SDKManager getMSDKManager() {
        // Retried on each call while null, since a failed initialize leaves it null.
        if (mSDKManager == null) {
            try {
                SDKManager.initialize(this, ENGINE_LICENSE);
                mSDKManager = SDKManager.getInstance();
                SDKManager.setHandler(new AppCheckHandler(this));
            } catch (Throwable t) {
                Log.e(TAG, "engine SDK not started: " + t);
            }
        }
        return mSDKManager;
    }

    /** Wipes the engine's workspace (the SDK unloads first) so that the next use starts it anew. */
    public void restoreMSDK() {
        SDKManager.restoreAll(this);
        // Cleared first so that getMSDKManager initialises again instead of returning the old
        // instance.
        mSDKManager = null;
        getMSDKManager();
    }

    /** Unloads the engines; SdkUnloadObserver clears mSDKManager and tells the handler (what 1). */
    public void unloadMSDK(Handler handler) {
        if (mSDKManager == null) {
            // With nothing loaded, the handler gets the same what 1 as after an unload, so callers
            // wait for one message either way.
            handler.sendEmptyMessage(1);
            return;
        }
        isOnUnloadEngineSDK = true;
        try {
            mSDKManager.unloadAll(new SdkUnloadObserver(this, handler));
        } catch (Throwable t) {
            Log.e(TAG, "engine SDK unload failed: " + t);
            isOnUnloadEngineSDK = false;
            // A failed unload still sends what 1, so a waiting caller isn't left without an
            // answer.
            handler.sendEmptyMessage(1);
        }
    }

    public static Context getContext() {
        return context;
    }
}
