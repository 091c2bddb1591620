package com.telsarix.enginesdk;

/**
 * Told the result code when an asynchronous SDK task has finished.
 */
public interface TaskObserver {
    void done(int respCode);
}
