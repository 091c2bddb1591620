package com.nortevia.xecure.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;

/**
 * Starts an activity from a thread that is not the main one (the JavaScript bridge's) and blocks
 * that thread until the activity hands its result back through {@link #deliverResult}.
 */
public class BlockerActivityUtil {
    private static CountDownLatch latch;
    private static BlockerActivityResult result;

    /**
     * synchronized allows one request at a time, because latch and result are shared statics.
     */
    public static synchronized BlockerActivityResult startBlockerActivity(Context context, Intent intent) {
        latch = new CountDownLatch(1);
        // Canceled default; an interrupt returns it unless deliverResult has already replaced it.
        result = new BlockerActivityResult(Activity.RESULT_CANCELED, new Intent());
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        try {
            // Waits with no timeout, so this must not run on the main thread that delivers the
            // result.
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /** Called by the started activity when it finishes. */
    public static void deliverResult(int resultCode, Intent data) {
        // A null data becomes an empty Intent, so getData is never null.
        result = new BlockerActivityResult(resultCode, data == null ? new Intent() : data);
        if (latch != null) {
            latch.countDown();
        }
    }
}
