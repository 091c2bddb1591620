// Stand-in for play-services tasks' OnSuccessListener (callback interface).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
