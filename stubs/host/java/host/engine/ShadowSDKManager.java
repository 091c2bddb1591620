package host.engine;

import android.os.Handler;

import com.telsarix.enginesdk.SDKManager;
import com.telsarix.enginesdk.ST;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the natives of SDKManager (libEngineManager): the symbol table check, the handler
 * that app-check events are posted to, the version query and the report mail (no mail server: the
 * stand-in refuses to send).
 */
@Implements(SDKManager.class)
public class ShadowSDKManager {
    private static Handler handler;

    @Implementation
    protected static int native_createST() {
        if (ST.n == null) {
            return -1;
        }
        for (String name : ST.n) {
            if (name == null || name.isEmpty()) {
                return -1;
            }
        }
        return 0;
    }

    @Implementation
    protected static void native_setHandler(Handler h) {
        handler = h;
    }

    @Implementation
    protected static void native_deleteHandler() {
        handler = null;
    }

    @Implementation
    protected static int native_getVersion(int type, StringBuffer output) {
        output.append(EngineVersions.MANAGER);
        return 0;
    }

    @Implementation
    protected static int native_sendReport(Object smtpProperties) {
        return -1;
    }

    @Implementation
    protected static int native_cancelReport() {
        return 0;
    }

    /** The handler the app registered for app-check events (null when none). */
    public static Handler getHandler() {
        return handler;
    }

    @Resetter
    public static void reset() {
        handler = null;
    }
}
