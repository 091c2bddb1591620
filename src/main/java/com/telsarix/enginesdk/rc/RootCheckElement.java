/*
 * Immutable set of root-check settings (a context, option bits, a polling interval and scope
 * bits), built through Builder or, inside the package, directly.
 */
package com.telsarix.enginesdk.rc;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import junit.framework.Assert;

public class RootCheckElement {

    public static class Builder {
        private int options = 0;
        private int interval = 0;
        /**
         * Starts at 7, so the three low scope bits stay set whatever setCheckScope adds.
         */
        private int checkScopes = 7;
        private Context context = null;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setOptions(@IntRange(from = 0) int options) {
            // ORs into the existing bits, so repeated calls accumulate and no call can clear a
            // bit.
            this.options |= options;

            return this;
        }

        public Builder setInterval(@IntRange(from = 5, to = 600) int interval) {
            // Clamps to 5..600, e.g. 3 becomes 5 and 1000 becomes 600; if this is never called,
            // interval stays 0 because build() does no clamping.
            if (interval < 5) {
                this.interval = 5;
            } else if (interval > 600) {
                this.interval = 600;
            } else {
                this.interval = interval;
            }

            return this;
        }

        public Builder setCheckScope(@IntRange(from = 1) int scope) {
            this.checkScopes |= scope;

            return this;
        }

        public RootCheckElement build() {
            // junit's Assert throws AssertionFailedError when the context is null.
            Assert.assertNotNull(this.context);

            return new RootCheckElement(this);
        }
    }

    final Context context;
    final int options;
    final int interval;
    final int checkScopes;

    private RootCheckElement(Builder builder) {
        this.context = builder.context;
        this.options = builder.options;
        this.interval = builder.interval;
        this.checkScopes = builder.checkScopes;

    }

    /**
     * Takes the values as given, without the Builder's clamping or default scope bits.
     */
    RootCheckElement(Context context, int options, int interval, int checkScopes) {
        this.context = context;
        this.options = options;
        this.interval = interval;
        this.checkScopes = checkScopes;
    }

    public Context getContext() {
        return this.context;
    }

    public int getInterval() {
        return this.interval;
    }

    public int getOptions() {
        return this.options;
    }

    public int getCheckScopes() {
        return this.checkScopes;
    }

}
