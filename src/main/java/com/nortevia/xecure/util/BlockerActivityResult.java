package com.nortevia.xecure.util;

import android.content.Intent;

/** What an activity started through BlockerActivityUtil returned. */
public class BlockerActivityResult {
    private final int resultCode;
    /**
     * Never null when built by BlockerActivityUtil.
     */
    private final Intent data;

    public BlockerActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
