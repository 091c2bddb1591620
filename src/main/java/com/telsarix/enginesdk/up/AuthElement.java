/*
 * Carries validated license settings: license number, writable profile directory, timeout, country
 * code and an ABI string. Builder checks its inputs and copies them into a new element; the
 * package-private constructor leaves every field at its default.
 */
package com.telsarix.enginesdk.up;

import java.io.File;

public class AuthElement {
    private static final int DEFAULT_COUNTRY_CODE = 82;
    /**
     * Both constructors keep the value from this initializer, since neither assigns abi, and the
     * Builder has no way to set it.
     */
    protected String abi = EngineManagerWrapper.getCurrentABI();
    protected String licenseNum = null;
    protected String profileDirPath = null;
    protected int countryCode = 0;
    protected long timeOutValue = 0;

    AuthElement() {
    }

    private AuthElement(Builder builder) {
        this.licenseNum = builder.licenseNum;
        this.profileDirPath = builder.profileDirPath;
        this.timeOutValue = builder.timeOutValue;
        this.countryCode = builder.countryCode;
    }

    public String getLicenseNum() {
        return this.licenseNum;
    }

    public String getProfileDirPath() {
        return this.profileDirPath;
    }

    public long getTimeOutValue() {
        return this.timeOutValue;
    }

    public int getCountryCode() {
        return this.countryCode;
    }

    public static class Builder {
        String licenseNum = null;
        String profileDirPath = null;
        long timeOutValue = 0;
        /**
         * Builder defaults the country code to 82, whereas the no-argument AuthElement constructor
         * leaves it at 0.
         */
        int countryCode = DEFAULT_COUNTRY_CODE;

        public Builder() {
        }

        public Builder setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
            return this;
        }

        public Builder setProfileDirPath(String profileDirPath) {
            this.profileDirPath = profileDirPath;
            return this;
        }

        public Builder setTimeOutValue(long timeout) {
            this.timeOutValue = timeout;
            return this;
        }

        public Builder setCountryCode(int countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * Checks run in order, so when both license number and directory are null the license
         * error is reported; a timeout of 0 is accepted and only negatives fail.
         */
        public AuthElement build() throws IllegalArgumentException {
            File checkWritePerm;

            if (this.licenseNum == null) {
                throw new IllegalArgumentException("Invalid licenseNum");
            }

            if (this.profileDirPath == null) {
                throw new IllegalArgumentException("Invalid profileDirPath");
            }

            if (this.timeOutValue < 0) {
                throw new IllegalArgumentException("Invalid timeOutValue");
            }

            checkWritePerm = new File(profileDirPath);
            // File.canWrite returns false for a path that does not exist or cannot be written, so
            // such a directory is rejected.
            if (!checkWritePerm.canWrite()) {
                throw new IllegalArgumentException("Invalid profileDirPath(do not access \"" + profileDirPath + "\")");
            }

            return new AuthElement(this);
        }
    }
}
