package sam.myanycar.samsungFire;

import android.content.Context;

import com.nortevia.xecure.XApplication;

import java.net.CookieHandler;

import app.core.CrashReportHandler;
import app.core.WebCookieManager;
import app.talsaren.PhoneStateMonitor;

/**
 * The application: keeps the static context that the app's helpers read, sends uncaught
 * exceptions to the crash report first, shares the WebView's cookies with HttpURLConnection, and
 * starts the call launcher's watch of the call state.
 */
public class BaseApplication extends XApplication {
    public static final String TAG = "BaseApplication";

    private static Context context;

    public Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
        CookieHandler.setDefault(new WebCookieManager());
        PhoneStateMonitor.start(this);
    }

    public static Context getContext() {
        return context;
    }
}
