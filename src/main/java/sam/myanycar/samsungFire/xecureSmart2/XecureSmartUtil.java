package sam.myanycar.samsungFire.xecureSmart2;

import android.app.Activity;
import android.content.Context;

import com.nortevia.xecure.XecureSmart;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.util.XCoreUtil;
import com.nortevia.xecure.util.XSLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;

/** The app's entry to the PKI SDK: the core's utility object, its start-up, and the page's XecureSmart calls. */
public class XecureSmartUtil {
    /**
     * Holds the result of the most recent manage call, whichever context made it; each call
     * overwrites it.
     */
    private static Object lastResult;

    public static XCoreUtil getXcoreUtil() {
        return XCoreUtil.getInstance();
    }

    /** Brings the core up (loads and initializes it) before a screen uses it. */
    public static void webManage(Activity activity) {
        CoreWrapper.load();
    }

    /**
     * Runs one XecureSmart call that a page asked for: {"method": name, "args": [..]}; the method of
     * that name and number of arguments is called on the SDK's XecureSmart object.
     */
    public static void manage(Context context, JSONObject json) {
        // Cleared first, so a call that finds no method or fails leaves null rather than the
        // previous call's result.
        lastResult = null;
        try {
            String name = json.getString("method");
            JSONArray args = json.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            // The first public method with the same name and argument count is taken; overloads of
            // equal count are not told apart.
            for (Method method : XecureSmart.class.getMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == count) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[count];
                    for (int i = 0; i < count; i++) {
                        // Only int parameters are read as numbers; every other parameter gets the
                        // argument as a String, so a parameter of another type fails in invoke.
                        values[i] = types[i] == int.class ? Integer.valueOf(args.getInt(i)) : args.getString(i);
                    }
                    lastResult = method.invoke(XecureSmart.getInstance(), values);
                    return;
                }
            }
            XSLog.e("XecureSmartUtil::manage no method " + name);
        } catch (Exception e) {
            XSLog.e("XecureSmartUtil::manage " + e);
        }
    }

    /** What the last managed call returned. */
    public static Object getLastResult() {
        return lastResult;
    }
}
