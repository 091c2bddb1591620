/*
 * Holds the memory-check options (enable flag, check interval, target file paths) and a Handler,
 * set up through Builder. build() copies the builder's current values into a new OptionElement, so
 * later builder changes do not affect it, but the targets array is passed by reference and not
 * copied. Builder defaults are checking off, interval 600 and no targets.
 */
package com.telsarix.enginesdk;

import android.os.Handler;
import android.support.annotation.IntRange;

public class OptionElement {
    boolean useMemCheck;
    int memCheckIntervals;
    String[] memCheckTargets;
    Handler handler;

    static OptionElement INSTANCE = null;

    private OptionElement(Builder builder) {
        handler = builder.handler;
        useMemCheck = builder.useMemCheck;
        memCheckIntervals = builder.memCheckIntervals;
        memCheckTargets = builder.memCheckTargets;
    }

    /**
     * Leaves every field at Java's default (false, 0, null), so the interval is 0 here rather than
     * the builder's 600.
     */
    OptionElement() {
    }

    public boolean getUseMemCheck() {
        return useMemCheck;
    }

    public int getMemCheckIntervals() {
        return memCheckIntervals;
    }

    public String[] getMemCheckTargets() {
        return memCheckTargets;
    }

    /**
     * Builder class for {@link OptionElement}.
     */
    public static class Builder {
        /**
         * Unlike the other builder fields it is package-visible and has no setter-side check; it
         * stays null unless setHandler is called.
         */
        Handler handler;

        private boolean useMemCheck = false;
        private int memCheckIntervals = 600;
        private String[] memCheckTargets = null;

        public Builder setHandler(Handler handler) {
            this.handler = handler;

            return this;
        }

        public Builder setUseMemCheck(boolean useMemCheck) {
            this.useMemCheck = useMemCheck;

            return this;
        }

        /**
         * Out-of-range values are clamped rather than rejected: 2 becomes 5 and 900 becomes 600.
         */
        public Builder setMemCheckIntervals(@IntRange(from = 5, to = 600) int intervals) {
            if (intervals < 5)
                memCheckIntervals = 5;
            else if (intervals > 600)
                memCheckIntervals = 600;
            else
                memCheckIntervals = intervals;

            return this;
        }

        /**
         * @param memCheckTargets Full paths for memory check.
         * @return instance of {@link OptionElement.Builder} for method chain('.').
         */
        public Builder setTargetFiles(String[] memCheckTargets) {
            this.memCheckTargets = memCheckTargets;

            return this;
        }

        public OptionElement build() {
            return new OptionElement(this);
        }
    }
}
