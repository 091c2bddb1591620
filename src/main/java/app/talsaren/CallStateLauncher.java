package app.talsaren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** One acknowledgement of a launch for the launcher's server: sent by an AckTask started on the main thread. */
public class CallStateLauncher {
    final Context context;
    final String url;
    private final String message;

    public CallStateLauncher(Context context, String url, String message) {
        this.context = context;
        this.url = url;
        this.message = message;
    }

    public static String getMessageOf(CallStateLauncher launcher) {
        return launcher.message;
    }

    public void launch() {
        new Handler(Looper.getMainLooper()).post(new TaskLauncher(this));
    }
}
