package com.telsarix.enginesdk.up;

/**
 * Told the progress and the end of an engine update.
 */
public interface UpdateCallback {
    void onCancel(int resultCode, UpdateResult result);

    void onUpdateProgress(int state, int progress, int current, int total, int currentSize, int totalSize);

    void onComplete(int resultCode, UpdateResult result);

    void onError(int resultCode, UpdateResult result);
}
