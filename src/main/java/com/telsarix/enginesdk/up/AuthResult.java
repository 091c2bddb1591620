/*
 * Value holder for an authentication outcome: result code, remaining days and profile directory
 * path. The public constructor sets all three; the no-argument one leaves them for code in this
 * package to assign.
 */
package com.telsarix.enginesdk.up;

public class AuthResult {
    protected int ret;
    protected int remainDays;
    protected String profileDirPath;

    AuthResult() {
    }

    public AuthResult(int ret,
                      int remainDays,
                      String profilePath) {
        this.ret = ret;
        this.remainDays = remainDays;
        this.profileDirPath = profilePath;
    }

    public int getResult() {
        return this.ret;
    }

    public int getRemainDays() {
        return this.remainDays;
    }

    public String getProfileDirPath() {
        return this.profileDirPath;
    }
}
