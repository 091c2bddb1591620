/*
 * Permission-request callback. On grant it runs one follow-up, chosen by which constructor
 * argument is non-null, checked in the order thread, intent, handler. On denial it only notifies
 * the handler.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;

public final class PermissionCallback implements PermissionListener {
    public final Context context;
    public final Handler handler;
    public final Intent intent;
    public final Thread thread;

    public PermissionCallback(Thread thread, Intent intent, Context context, Handler handler) {
        this.thread = thread;
        this.intent = intent;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onPermissionGranted() {
        // Only the first non-null choice runs: with both a thread and an intent, just the thread
        // starts. A Thread can be started only once, so a second grant on the same instance would
        // throw.
        if (thread != null) {
            thread.start();
        } else if (intent != null) {
            context.startActivity(intent);
        } else if (handler != null) {
            Message message = handler.obtainMessage();
            // 1001 tells the handler that permissions were granted and 1000 that they were denied.
            // The handler is used for a grant only when thread and intent are both null.
            message.what = 1001;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onPermissionDenied(ArrayList<String> arrayList) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 1000;
            handler.sendMessage(message);
        }
    }
}
