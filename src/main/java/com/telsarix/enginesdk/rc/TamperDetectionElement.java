package com.telsarix.enginesdk.rc;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * What the server-verified tamper check runs on: the app's context.
 */
public class TamperDetectionElement {
    Context context;

    TamperDetectionElement() {
    }

    public static class Builder {
        private final Context context;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Unlike the scan builders, this one has no null check: a null context passes into the
         * element unchanged.
         */
        public TamperDetectionElement build() {
            TamperDetectionElement element = new TamperDetectionElement();
            element.context = context;
            return element;
        }
    }
}
