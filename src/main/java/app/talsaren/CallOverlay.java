package app.talsaren;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

/**
 * State of the floating web window ({@link FloatingWindowController}): its context, the app's call
 * intent and the timer that closes it once its page has loaded ({@link WebErrorClient}).
 */
public final class CallOverlay {
    private static Context context;
    private static Intent intent;
    private static CountDownTimer timer;

    static void set(Context windowContext, Intent callIntent, CountDownTimer closeTimer) {
        context = windowContext;
        intent = callIntent;
        timer = closeTimer;
    }

    public static CountDownTimer getTimer() {
        return timer;
    }

    public static Context getContext() {
        return context;
    }

    public static Intent getIntent() {
        return intent;
    }
}
