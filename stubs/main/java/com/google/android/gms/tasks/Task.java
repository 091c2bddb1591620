// Stand-in for play-services tasks' Task: an operation's outcome (a result or an exception); listeners run on the main thread once it is complete.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<TResult> {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** A task that completed with this result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    /** A task that failed with this exception. */
    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            mainThread.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            mainThread.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
