package app.talsaren;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Delivers a notice to the user off the caller's thread (plainest form; issue 11 brings the full one). */
public class IntentHandler {
    private final Context context;
    private final PrefStore notice;

    public IntentHandler(Context context, PrefStore notice, Intent intent) {
        this.context = context;
        this.notice = notice;
    }

    public void startThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, notice.getName(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }
}
