package com.telsarix.enginesdk.av;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A list scan: the installed applications of a scope (AntiVirus.TARGET_APP_SCOPE) or the files
 * of a directory.
 */
public class ListScanElement extends ScanElement {
    int appScope;
    /**
     * No builder setter sets this field, so it stays null for every element made by Builder.
     */
    String targetDir;

    ListScanElement() {
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are app scope 0 and scan scope 1, the same scan scope that ScanElement's
         * constructor sets.
         */
        private int appScope = 0;
        private int scanScope = 1;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setTargetAppScope(int appScope) {
            this.appScope = appScope;
            return this;
        }

        public Builder setScanScope(int scanScope) {
            this.scanScope = scanScope;
            return this;
        }

        public ListScanElement build() {
            // Checked here because @NonNull is only a lint hint and is not enforced at run time.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            ListScanElement element = new ListScanElement();
            element.context = context;
            element.appScope = appScope;
            element.scanScope = scanScope;
            return element;
        }
    }

    public String getTargetDirectory() {
        return targetDir;
    }

    @Override
    public String toString() {
        return super.toString() + ", appScope: " + appScope + ", targetDir: " + targetDir;
    }
}
