/*
 * Receives app-check results posted to this Handler and turns each into a log line. The message's
 * obj must be an AppCheck, and its what says which kind of check ran. The check's getResult()
 * value is mapped to a message text, which is logged at debug level after the switch. Result
 * values with no mapping are logged as errors and end the method before that debug log.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telsarix.enginesdk.rc.AppCheck;

import sam.myanycar.samsungFire.BaseApplication;

public class AppCheckHandler extends Handler {
    /**
     * Stored at construction; handleMessage does not read it.
     */
    public Context context;

    public AppCheckHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The return value is discarded.
        SHttp.unscramble("");
        String message = "";
        AppCheck appCheck;
        // If obj is the wrong type, a warning is logged and the message is dropped. A null obj
        // passes the cast and fails later at getResult().
        try {
            appCheck = (AppCheck) msg.obj;
        } catch (ClassCastException e) {
            Log.w(BaseApplication.TAG, BuildInfo.unmaskText(""));
            return;
        }
        switch (msg.what) {
            // Zero and positive results set the message; a positive count is appended to the text,
            // so 3 gives the prefix followed by "3". Negative results are logged as errors and
            // return early.
            case AppCheck.Type.CHECK_API_HOOKING: {
                int result = appCheck.getResult();
                if (result == 0) {
                    message = SHttp.unscramble("");
                    break;
                } else if (result > 0) {
                    message = BuildInfo.unmaskText("") + Integer.toString(result).toString();
                    break;
                } else {
                    Log.e(BaseApplication.TAG + SHttp.unscramble(""), BuildInfo.unmaskText("") + Integer.toString(result));
                    return;
                }
            }
            case AppCheck.Type.CHECK_APP_STATE: {
                int result = appCheck.getResult();
                // Only the values -3 through 1 have a message. Any other value, such as 2, is
                // logged as an error together with the number and returns.
                switch (result) {
                    case -3:
                        message = SHttp.unscramble("");
                        break;
                    case -2:
                        message = BuildInfo.unmaskText("");
                        break;
                    case -1:
                        message = SHttp.unscramble("");
                        break;
                    case 0:
                        message = BuildInfo.unmaskText("");
                        break;
                    case 1:
                        message = SHttp.unscramble("");
                        break;
                    default:
                        Log.e(BaseApplication.TAG + BuildInfo.unmaskText(""), SHttp.unscramble("") + Integer.toString(result));
                        return;
                }
                break;
            }
            // Uses the same zero, positive and negative split as the hooking case, with its own
            // texts.
            case AppCheck.Type.CHECK_MEM_ATTACK: {
                int result = appCheck.getResult();
                if (result == 0) {
                    message = BuildInfo.unmaskText("");
                    break;
                } else if (result > 0) {
                    message = SHttp.unscramble("") + Integer.toString(result).toString();
                    break;
                } else {
                    Log.e(BaseApplication.TAG + BuildInfo.unmaskText(""), SHttp.unscramble("") + Integer.toString(result));
                    return;
                }
            }
            // An unknown what value logs an error and skips the debug line.
            default:
                Log.e(BaseApplication.TAG + BuildInfo.unmaskText(""), SHttp.unscramble(""));
                return;
        }
        // Reached only through a break, so one of the branches above has set message.
        Log.d(new StringBuilder(String.valueOf(BaseApplication.TAG)).append(BuildInfo.unmaskText("")).toString(), message);
    }
}
