package app.talsaren;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Delivers a notice of the launcher on its own thread: to a screen's handler (message
 * {@link #MSG_NOTICE}, the notice as its object), or as a broadcast of the app's call intent with
 * the notice's text and code as extras.
 */
public class IntentHandler implements Runnable {
    /**
     * Receiving handlers tell this message apart by msg.what; the PrefStore notice rides in
     * msg.obj.
     */
    public static final int MSG_NOTICE = 1001;
    public static final String EXTRA_TEXT = "pririra.notice.text";
    public static final String EXTRA_CODE = "pririra.notice.code";

    private final Context context;
    private final PrefStore notice;
    private final Intent intent;
    private final Handler handler;

    /**
     * Broadcast mode: run() sends a copy of this intent with the notice's text and code as extras.
     */
    public IntentHandler(Context context, PrefStore notice, Intent intent) {
        this.context = context;
        this.notice = notice;
        this.intent = intent;
        this.handler = null;
    }

    /**
     * Handler mode: run() posts the notice to this handler and never broadcasts.
     */
    public IntentHandler(Context context, PrefStore notice, Handler handler) {
        this.context = context;
        this.notice = notice;
        this.intent = null;
        this.handler = handler;
    }

    public void startThread() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        // The handler wins when set. With neither, or with a null context, run() sends nothing.
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, MSG_NOTICE, notice));
        } else if (intent != null && context != null) {
            // The copy leaves the caller's intent without these extras.
            Intent event = new Intent(intent);
            event.putExtra(EXTRA_TEXT, notice.getName());
            event.putExtra(EXTRA_CODE, notice.getUrl());
            context.sendBroadcast(event);
        }
    }

    /** String decoder; the strings it decoded were emptied, so it hands its argument back. */
    public static String decode(String str) {
        return str;
    }

    /** String decoder; the strings it decoded were emptied, so it hands its argument back. */
    public static String decodeString(String str) {
        return str;
    }
}
