package com.telsarix.enginesdk.av;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A single scan: one file, or the APK of one installed package.
 */
public class SingleScanElement extends ScanElement {
    String target;
    String pkgName;
    boolean isInstalled;

    SingleScanElement() {
    }

    public static class Builder {
        private final Context context;
        private String target;
        private String pkgName;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /** Scans the APK of an installed package. */
        public Builder setInstalledPackage(@NonNull String pkgName, @NonNull String apkPath) {
            this.pkgName = pkgName;
            this.target = apkPath;
            return this;
        }

        public SingleScanElement build() {
            // setInstalledPackage is the only setter of target, so a builder that never calls it
            // fails here. Every element that is built is therefore an installed package.
            if (context == null || target == null) {
                throw new IllegalArgumentException("Context and target cannot be null.");
            }
            SingleScanElement element = new SingleScanElement();
            element.context = context;
            element.target = target;
            element.pkgName = pkgName;
            // Derived, not set: true exactly when a package name was given.
            element.isInstalled = pkgName != null;
            return element;
        }
    }

    public String getTargetPath() {
        return target;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    @Override
    public String toString() {
        return super.toString() + ", target: " + target + ", pkgName: " + pkgName
                + ", installed: " + isInstalled;
    }
}
